/*
 * Hook that may rewrite the insets a view receives.
 */
package viewcompat

import android.view.View

interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsValue): WindowInsetsValue
}
