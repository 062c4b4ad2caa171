/*
 * Runnable that appends one event triple to a MeasurementScope when executed.
 */
package measurement

import android.os.Bundle
import app.bridge.HandlerHolder

/** Records the event in the holder's scope when run. */
class LogEventTask(val holder: HandlerHolder, val origin: String?, val name: String?, val params: Bundle?) : Runnable {
    /**
     * The holder's handler must be a MeasurementScope, or the cast throws.
     */
    override fun run() {
        (holder.handler as MeasurementScope).loggedEvents.add(Triple(origin, name, params))
    }
}
