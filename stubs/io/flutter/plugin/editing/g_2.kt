// Stand-in for the app's obfuscated editable of the text-input plugin.
package io.flutter.plugin.editing

import android.view.View
import textinput.EditingState

class g_2(var state: EditingState?, val view: View) {
    val listeners = ArrayList<j>()

    fun a(listener: j) {
        listeners.add(listener)
    }

    fun e(listener: j) {
        listeners.remove(listener)
    }

    /** Sets the state and tells each listener. */
    fun f(state: EditingState) {
        this.state = state
        for (listener in listeners) {
            listener.o = state
        }
    }
}
