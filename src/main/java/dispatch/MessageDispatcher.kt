/*
 * Routes byte messages by channel: setMessageHandler fills the map that send reads.
 */
package dispatch

import measurement.TaskQueue
import messaging.BinaryHandler
import messaging.QueueOptions
import messaging.ReplyCallback
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/** Keeps one handler per channel and hands each message to it, on its TaskQueue when it has one. */
class MessageDispatcher {
    /**
     * Concurrent map so handlers can change while other threads send.
     */
    private val handlers = ConcurrentHashMap<String, Pair<BinaryHandler, TaskQueue?>>()

    fun setMessageHandler(channel: String, handler: BinaryHandler?, taskQueue: TaskQueue?) {
        if (handler == null) {
            handlers.remove(channel)
        } else {
            handlers[channel] = Pair(handler, taskQueue)
        }
    }

    fun send(channel: String, message: ByteBuffer?, callback: ReplyCallback?) {
        val entry = handlers[channel]
        if (entry == null) {
            // A channel without a handler still answers the callback, with null.
            callback?.reply(null)
            return
        }
        val delivery = Runnable { entry.first.onMessage(message) { callback?.reply(it) } }
        val queue = entry.second
        // Without a queue the handler runs synchronously on the sending thread.
        if (queue == null) delivery.run() else queue.executor.execute(delivery)
    }

    /**
     * Each queue owns one new thread, so its messages run in order.
     */
    fun createTaskQueue(options: QueueOptions): TaskQueue = TaskQueue(Executors.newSingleThreadExecutor())
}
