/*
 * Wraps a view's root window insets, or returns null when the view is unattached.
 */
package viewcompat

import android.view.View

object RootInsets {
    fun get(view: View): WindowInsetsValue? = view.rootWindowInsets?.let { WindowInsetsValue(it) }
}
