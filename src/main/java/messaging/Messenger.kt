/*
 * Channel messaging contract: send with or without a reply, register per-channel handlers,
 * optionally on a TaskQueue, and create queues.
 */
package messaging

import measurement.TaskQueue
import java.nio.ByteBuffer

interface Messenger {
    fun send(channel: String, message: ByteBuffer?, callback: ReplyCallback?)

    fun sendMessage(channel: String, message: ByteBuffer?)

    fun setMessageHandler(channel: String, messageHandler: BinaryHandler?, taskQueue: TaskQueue?)

    fun setMessageHandler(channel: String, messageHandler: BinaryHandler?)

    fun createTaskQueue(options: QueueOptions): TaskQueue
}
