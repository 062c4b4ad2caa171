/*
 * Callback that receives one typed answer to a message.
 */
package flow

interface Reply<T> {
    fun reply(reply: T)
}
