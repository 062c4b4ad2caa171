// Stand-in for the app's obfuscated text-input plugin over the view a.
package io.flutter.plugin.editing

import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import textinput.EditingState
import textinput.InputConfiguration
import viewcompat.ClientTarget

class j(@JvmField val a: View) {
    @JvmField
    val b: InputMethodManager = a.context.getSystemService(InputMethodManager::class.java)!!

    /** The client; type 1 is none, 2 a framework client, 3 and 4 a platform view. */
    @JvmField
    var e = ClientTarget(1, 0, 0)

    @JvmField
    var f: InputConfiguration? = null

    @JvmField
    var h = g_2(null, a)

    /** Whether input is to restart. */
    @JvmField
    var i = false

    @JvmField
    var m: Rect? = null

    @JvmField
    var o: EditingState? = null

    @JvmField
    var p = false

    var autofillState: EditingState? = null

    /** Clears a platform-view client. */
    fun d() {
        if (e.type > 2) {
            e = ClientTarget(1, 0, 0)
        }
    }

    fun e(configuration: InputConfiguration) {
        autofillState = configuration.autofill?.fourth as EditingState?
    }
}
