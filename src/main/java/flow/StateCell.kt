/*
 * Atomic cell whose state is replaced by compare-and-set through a shared field updater.
 */
package flow

import flowinternal.NullMarker
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class StateCell(initial: Any?) {
    @Volatile
    @JvmField
    var state: Any? = initial ?: NullMarker.NULL

    /**
     * Compares by reference, so pass the exact object read from state.
     */
    fun compareAndSet(expect: Any?, update: Any?): Boolean = STATE_UPDATER.compareAndSet(this, expect, update)

    companion object {
        val STATE_UPDATER: AtomicReferenceFieldUpdater<StateCell, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateCell::class.java, Any::class.java, "state")
    }
}
