/*
 * Resolves a color resource id to its ARGB value through the Context.
 */
package colors

import android.content.Context

object ColorLookup {
    fun getColor(context: Context, id: Int): Int = context.getColor(id)
}
