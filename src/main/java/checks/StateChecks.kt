/*
 * Throws IllegalStateException carrying the message whenever the condition is false.
 */
package checks

object StateChecks {
    fun checkState(message: String, condition: Boolean) {
        if (!condition) {
            throw IllegalStateException(message)
        }
    }
}
