/*
 * Typed handler that answers each message through a Reply of the same type.
 */
package messaging

import flow.Reply

interface MessageHandler<T> {
    fun onMessage(message: T, reply: Reply<T>)
}
