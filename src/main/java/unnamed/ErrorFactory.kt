/*
 * Wraps a message in an Error for the billing callbacks.
 */
package unnamed

object ErrorFactory {
    fun createError(message: String): Error {
        return Error(message)
    }
}
