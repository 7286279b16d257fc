/*
 * An error case of State carrying only a message; two instances are equal whenever their messages
 * match, whatever T is.
 */
package app.list

class ErrorState<out T>(val errorMessage: String) : State<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The star projection lets an ErrorState of any T match, because the type argument is
        // erased at runtime.
        if (other !is ErrorState<*>) {
            return false
        }
        if (errorMessage != other.errorMessage) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = errorMessage.hashCode()

    override fun toString(): String = "ErrorFlag(errorMessage=" + errorMessage + ')'
}
