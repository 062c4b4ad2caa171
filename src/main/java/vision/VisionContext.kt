/*
 * Immutable holder of one Android Context.
 */
package vision

import android.content.Context

class VisionContext(val context: Context)
