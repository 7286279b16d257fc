package app.list

/**
 * A finished State: SuccessFlag carries the result's body.
 */
abstract class ResultFlag<out T> : State<T>()
