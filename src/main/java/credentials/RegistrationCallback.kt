/*
 * Completes a TaskCompletionSource's task with one result; a second result throws, as a task
 * completes only once.
 */
package credentials

import com.google.android.gms.tasks.TaskCompletionSource

/** Completes the registration task with the FIDO service's answer. */
class RegistrationCallback(val source: TaskCompletionSource<Any?>) {
    fun onResult(result: Any?) {
        source.setResult(result)
    }
}
