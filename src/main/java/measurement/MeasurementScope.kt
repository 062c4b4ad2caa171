/*
 * Event scope that keeps logged events and hands out main-thread schedulers.
 */
package measurement

import android.os.Bundle
import android.os.Handler
import android.os.Looper

class MeasurementScope(val runtime: MeasurementRuntime?) {
    /** Each logged event as origin, name and params. */
    val loggedEvents = ArrayList<Triple<String?, String?, Bundle?>>()

    /**
     * Each call makes a new main-looper Handler.
     */
    fun scheduler(): Handler = Handler(Looper.getMainLooper())
}
