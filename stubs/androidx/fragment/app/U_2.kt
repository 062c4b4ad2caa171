// Stand-in for the app's obfuscated fragment menu provider: its fragment manager counts the closed menus.
package androidx.fragment.app

class U_2 {
    @JvmField
    val a = Manager()

    class Manager {
        var optionsMenuClosed = 0

        /** Tells the fragments that the options menu closed. */
        fun t() {
            optionsMenuClosed++
        }
    }
}
