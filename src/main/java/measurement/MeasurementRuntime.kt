/*
 * Runtime whose log collects warnings in order, each as the offending value and a message.
 */
package measurement

class MeasurementRuntime {
    val log = EventLog()

    class EventLog {
        val warnings = Warnings()
    }

    /** Keeps each warning as its value and message. */
    class Warnings {
        val recorded = ArrayList<Pair<Any?, String>>()

        fun record(value: Any?, message: String) {
            recorded.add(Pair(value, message))
        }
    }

    companion object {
        fun ensureInitialized(log: EventLog?) {
            // A null log throws IllegalStateException with this message.
            checkNotNull(log) { "Log not initialized" }
        }
    }
}
