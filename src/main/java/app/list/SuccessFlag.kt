/*
 * Successful ResultFlag outcome that carries its value in body.
 */
package app.list

data class SuccessFlag<T>(val body: T) : ResultFlag<T>()
