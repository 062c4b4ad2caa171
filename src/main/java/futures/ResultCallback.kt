/*
 * Two-way outcome callback: a result on success, a Throwable on failure.
 */
package futures

interface ResultCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(t: Throwable)
}
