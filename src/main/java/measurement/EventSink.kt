/*
 * Receiver for named events with an origin and optional Bundle parameters.
 */
package measurement

import android.os.Bundle

interface EventSink {
    fun onEvent(origin: String?, name: String?, params: Bundle?)
}
