/*
 * Outcome sink for a permission request: one success value or an error code.
 */
package messaging

interface PermissionResult {
    fun success(result: Any?)

    fun error(errorDetails: Any?, errorCode: String, errorMessage: String?)
}
