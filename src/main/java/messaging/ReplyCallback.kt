/*
 * SAM callback receiving a reply buffer, which may be null.
 */
package messaging

import java.nio.ByteBuffer

fun interface ReplyCallback {
    fun reply(reply: ByteBuffer?)
}
