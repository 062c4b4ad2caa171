/*
 * Thin wrapper exposing the four system window insets and a copy with new sides.
 */
package viewcompat

import android.view.WindowInsets

/** Wraps WindowInsets; the sides are the system window insets. */
@Suppress("DEPRECATION")
class WindowInsetsValue(val insets: WindowInsets) {
    fun left(): Int = insets.systemWindowInsetLeft

    fun top(): Int = insets.systemWindowInsetTop

    fun right(): Int = insets.systemWindowInsetRight

    fun bottom(): Int = insets.systemWindowInsetBottom

    /**
     * Returns a new wrapper; WindowInsets is immutable, so this one is unchanged.
     */
    fun replace(left: Int, top: Int, right: Int, bottom: Int): WindowInsetsValue =
        WindowInsetsValue(insets.replaceSystemWindowInsets(left, top, right, bottom))
}
