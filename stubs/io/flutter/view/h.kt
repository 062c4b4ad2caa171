// Stand-in for the app's obfuscated accessibility bridge over the root view a.
package io.flutter.view

import android.view.View
import android.view.accessibility.AccessibilityEvent

class h(@JvmField val a: View) {
    /** Each event sent for a node, as node id and event type. */
    val sentEvents = ArrayList<Pair<Int, Int>>()

    fun e(virtualId: Int, eventType: Int): AccessibilityEvent {
        val event = AccessibilityEvent(eventType)
        event.packageName = a.context.packageName
        event.setSource(a, virtualId)
        return event
    }

    fun i(event: AccessibilityEvent) {
        a.parent?.requestSendAccessibilityEvent(a, event)
    }

    fun h(nodeId: Int, eventType: Int) {
        sentEvents.add(Pair(nodeId, eventType))
    }
}
