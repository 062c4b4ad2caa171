/*
 * Robolectric tests of HandlerHolder's messaging jobs: channel messaging over a MessageDispatcher,
 * task-queue threading, accessibility messages, permission answers and text-input updates.
 */
package app.bridge

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import dispatch.MessageDispatcher
import flow.Reply
import io.flutter.plugin.editing.j
import messaging.BinaryHandler
import messaging.PermissionResult
import messaging.QueueOptions
import multi.QuadHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager
import textinput.EditingState
import textinput.InputConfiguration
import java.nio.ByteBuffer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MessagingJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun messagesReachTheChannelHandlerAndItsReplyComesBack() {
        // With kind 0 the holder forwards messenger calls to the dispatcher.
        val messenger = HandlerHolder(MessageDispatcher(), 0)
        val received = ArrayList<ByteBuffer?>()
        messenger.setMessageHandler("ch", BinaryHandler { message, reply ->
            received.add(message)
            // Replies with a single byte 9 so the reply can be checked.
            reply.reply(ByteBuffer.wrap(byteArrayOf(9)))
        })
        val replies = ArrayList<ByteBuffer?>()
        val message = ByteBuffer.wrap(byteArrayOf(1))
        messenger.send("ch", message) { replies.add(it) }
        // sendMessage delivers too, but there is no callback to reply to.
        messenger.sendMessage("ch", message)
        assertEquals(listOf(message, message), received)
        // Only the send with a callback produced a reply.
        assertEquals(listOf(ByteBuffer.wrap(byteArrayOf(9))), replies)
        // No handler on other: the callback still gets one null.
        messenger.send("other", message) { replies.add(it) }
        messenger.setMessageHandler("ch", null)
        messenger.send("ch", message) { replies.add(it) }
        // After removal, ch also answers null, giving the reply list 9, null, null.
        assertEquals(listOf(ByteBuffer.wrap(byteArrayOf(9)), null, null), replies)
    }

    @Test
    fun handlerWithATaskQueueRunsOnItsThread() {
        val messenger = HandlerHolder(MessageDispatcher(), 0)
        // A queue from createTaskQueue runs its handlers on its own thread.
        val queue = messenger.createTaskQueue(QueueOptions())
        messenger.setMessageHandler("ch", { _, reply -> reply.reply(null) }, queue)
        val thread = CompletableFuture<Thread>()
        messenger.send("ch", null) { thread.complete(Thread.currentThread()) }
        // The timeout keeps a broken dispatch from hanging the test.
        assertNotEquals(Thread.currentThread(), thread.get(5, TimeUnit.SECONDS))
    }

    @Test
    fun accessibilityMessagesAreActedOnAndAnsweredOnce() {
        val announced = ArrayList<CharSequence>()
        // View that records announcements instead of speaking them.
        val root = object : View(context) {
            override fun announceForAccessibility(text: CharSequence) {
                announced.add(text)
            }
        }
        val accessibility = io.flutter.view.h(root)
        val bridge = androidx.recyclerview.widget.b_2()
        val channel = HandlerHolder(bridge, 0)
        var replies = 0
        val reply = object : Reply<Any?> {
            override fun reply(reply: Any?) {
                assertNull(reply)
                replies++
            }
        }
        // Sent before bridge.d is assigned: answered once, yet no event reaches sentEvents.
        channel.onMessage(hashMapOf("type" to "tap", "nodeId" to 7), reply)
        assertEquals(1, replies)
        bridge.d = io.flutter.view.b_2(accessibility)
        // The announce message reaches the root view's announceForAccessibility.
        channel.onMessage(hashMapOf("type" to "announce", "data" to hashMapOf("message" to "Saved")), reply)
        // unknown is answered but adds no event; the other three map to click, focus and
        // long-click.
        for (type in listOf("tap", "focus", "longPress", "unknown")) {
            channel.onMessage(hashMapOf("type" to type, "nodeId" to 7), reply)
        }
        // The tooltip is answered but not announced.
        channel.onMessage(hashMapOf("type" to "tooltip", "data" to hashMapOf("message" to "Tip")), reply)
        assertEquals(listOf<CharSequence>("Saved"), announced)
        assertEquals(
            listOf(
                7 to AccessibilityEvent.TYPE_VIEW_CLICKED,
                7 to AccessibilityEvent.TYPE_VIEW_FOCUSED,
                7 to AccessibilityEvent.TYPE_VIEW_LONG_CLICKED
            ),
            accessibility.sentEvents
        )
        // Seven replies: 1 early tap, 1 announce, 4 looped types, 1 tooltip, each null.
        assertEquals(7, replies)
    }

    @Test
    fun permissionAnswersReachTheResult() {
        val answers = ArrayList<Any?>()
        val holder = HandlerHolder(object : PermissionResult {
            override fun success(result: Any?) {
                answers.add(result)
            }

            override fun error(errorDetails: Any?, errorCode: String, errorMessage: String?) {
                answers.add(errorCode)
            }
        }, 0)
        // Expected answers: two successes carrying the booleans, then an error coded
        // permissionRequestInProgress.
        holder.s(true)
        holder.s(false)
        holder.j()
        assertEquals(listOf(true, false, "permissionRequestInProgress"), answers)
    }

    /**
     * Shadow that counts restartInput calls in a static counter.
     */
    @Implements(InputMethodManager::class)
    class RestartCountingShadow : ShadowInputMethodManager() {
        @Implementation
        override fun restartInput(view: View) {
            restarts++
        }

        companion object {
            /**
             * Shared across instances, so the test resets it before counting.
             */
            var restarts = 0
        }
    }

    @Test
    @Config(qualifiers = "xhdpi", shadows = [RestartCountingShadow::class])
    fun textInputFollowsTheClientAndItsEditingState() {
        val plugin = j(View(context))
        val oldEditable = plugin.h
        oldEditable.a(plugin)
        val holder = HandlerHolder(plugin, 0)
        val autofill = EditingState("hi", -1, -1)
        // The autofill EditingState sits in the fourth slot, where InputConfiguration expects it.
        val configuration = InputConfiguration(QuadHolder(null, null, null, autofill, 0))
        // Set to a non-null Rect so the later null check shows it was cleared.
        plugin.m = Rect()
        holder.setTextInputClient(5, configuration)
        // The plugin is expected to carry client id 5, the configuration and the autofill state,
        // and to leave oldEditable's listeners for those of plugin.h.
        assertEquals(5, plugin.e.id)
        assertSame(configuration, plugin.f)
        assertSame(autofill, plugin.autofillState)
        assertSame(autofill, plugin.h.state)
        assertFalse(oldEditable.listeners.contains(plugin))
        assertTrue(plugin.h.listeners.contains(plugin))
        assertTrue(plugin.i)
        assertNull(plugin.m)

        // Column-major identity with a translation of (10, 30) in slots 12 and 13.
        val transform = DoubleArray(16)
        transform[0] = 1.0
        transform[5] = 1.0
        transform[10] = 1.0
        transform[15] = 1.0
        transform[12] = 10.0
        transform[13] = 30.0
        // The 100 by 20 box maps to x 10..110, y 30..50; doubled for the xhdpi density that is
        // Rect(20, 60, 220, 100).
        holder.setEditableSizeAndTransform(100.0, 20.0, transform)
        assertEquals(Rect(20, 60, 220, 100), plugin.m)

        RestartCountingShadow.restarts = 0
        val composing = EditingState("ab", 0, 2)
        // Counts run 0 after ab, 1 after xab, 2 after xcd: each of the last two updates restarts
        // input once.
        holder.updateEditingValue(composing)
        assertSame(composing, plugin.h.state)
        holder.updateEditingValue(EditingState("xab", 1, 3))
        assertEquals(1, RestartCountingShadow.restarts)
        holder.updateEditingValue(EditingState("xcd", 1, 3))
        assertEquals(2, RestartCountingShadow.restarts)
    }
}
