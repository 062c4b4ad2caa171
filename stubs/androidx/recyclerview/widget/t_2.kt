// Stand-in for the app's obfuscated layout manager, over a ViewGroup.
package androidx.recyclerview.widget

import android.view.View
import android.view.ViewGroup

class t_2(val group: ViewGroup) {
    val g: Int
        get() = group.height

    fun o(index: Int): View = group.getChildAt(index)

    fun u(): Int = group.paddingTop

    fun r(): Int = group.paddingBottom
}
