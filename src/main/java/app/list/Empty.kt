package app.list

/**
 * The State before any result has arrived.
 */
class Empty<out T> : State<T>()
