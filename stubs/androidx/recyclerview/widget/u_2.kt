// Stand-in for the app's obfuscated layout params: margins and the decoration insets a.
package androidx.recyclerview.widget

import android.graphics.Rect
import android.view.ViewGroup

class u_2(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    val a = Rect()
}
