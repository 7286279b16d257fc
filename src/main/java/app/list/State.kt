/*
 * Sealed, covariant base for list state values, such as ErrorState.
 */
package app.list

sealed class State<out T>
