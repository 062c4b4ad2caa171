// Stand-in for the app's obfuscated app-compat Toolbar: its menu view and its menu host.
package androidx.appcompat.widget

import androidx.fragment.app.U_2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Unlike the androidx Toolbar, which is a ViewGroup built from a Context, this stub is a plain
 * class.
 */
class Toolbar {
    @JvmField
    val a = MenuView()

    @JvmField
    val w0 = MenuHost()

    class MenuView {
        /** The presenter, or null. */
        @JvmField
        var j0: l_2? = null
    }

    class MenuHost {
        /** The menu providers. */
        @JvmField
        val b = CopyOnWriteArrayList<U_2>()
    }
}
