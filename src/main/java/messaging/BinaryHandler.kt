/*
 * SAM handler for raw byte messages, answering through a ReplyCallback.
 */
package messaging

import java.nio.ByteBuffer

fun interface BinaryHandler {
    fun onMessage(message: ByteBuffer?, reply: ReplyCallback)
}
