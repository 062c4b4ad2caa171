// Stand-in for the app's obfuscated child-bounds callback of the layout manager.
package androidx.recyclerview.widget

import android.view.View

interface K_2 {
    fun r(index: Int): View

    fun h(): Int

    fun n(): Int

    fun d(view: View): Int

    fun v(view: View): Int
}
