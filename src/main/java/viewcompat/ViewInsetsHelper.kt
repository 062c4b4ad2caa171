/*
 * Per-view insets listener registry plus a dispatch that runs the view's own handler.
 */
package viewcompat

import android.view.View
import java.util.WeakHashMap

object ViewInsetsHelper {
    /**
     * Weak keys let detached views be collected.
     */
    val REGISTRY = WeakHashMap<View, InsetsListener>()

    fun dispatch(view: View, insets: WindowInsetsValue): WindowInsetsValue =
        WindowInsetsValue(view.onApplyWindowInsets(insets.insets))
}
