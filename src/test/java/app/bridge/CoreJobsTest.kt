/*
 * Robolectric tests of HandlerHolder's core jobs, reached by building it with different arguments
 * and kinds: launch arguments, state merging, barcode encoding, component wiring, futures and task
 * completion.
 */
package app.bridge

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import auth.PlatformAuthorizationResult
import com.google.android.gms.tasks.Tasks
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.UPCAWriter
import concurrent.ResultCompleter
import errors.UnexpectedStateException
import flow.StateCell
import futures.ChainedFuture
import inject.ValueFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import states.FinalState
import states.LeveledState
import states.ReplaceableState
import states.TrackedState
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun engineArgsFromIntentGivesTheFlagsThatAreSet() {
        // True booleans become bare --name flags; other values become --name=value.
        val intent = Intent()
            .putExtra("trace-startup", true)
            .putExtra("vm-service-port", 8181)
            .putExtra("trace-skia-allowlist", "a,b")
            .putExtra("enable-impeller", false)
            .putExtra("dart-flags", "--x")
        assertEquals(
            setOf("--trace-startup", "--vm-service-port=8181", "--trace-skia-allowlist=a,b", "--enable-impeller=false", "--dart-flags=--x"),
            HandlerHolder.engineArgsFromIntent(intent).toStringArray().toSet()
        )
        // A zero port and a false start-paused add nothing, while the false enable-impeller above
        // was still passed.
        val unset = Intent().putExtra("vm-service-port", 0).putExtra("start-paused", false)
        assertEquals(0, HandlerHolder.engineArgsFromIntent(unset).toStringArray().size)
    }

    /**
     * Feeds two states in order to a fresh kind-16 holder and returns what it kept.
     */
    private fun merged(current: TrackedState, next: TrackedState): TrackedState? {
        val holder = HandlerHolder(16)
        holder.updateState(current)
        holder.updateState(next)
        return holder.currentState()
    }

    @Test
    fun updateStateMergesByTheRules() {
        val next = LeveledState(2)
        // A ReplaceableState gives way to any next state.
        assertSame(next, merged(ReplaceableState(), next))
        val higher = LeveledState(3)
        assertSame(higher, merged(LeveledState(2), higher))
        val level2 = LeveledState(2)
        // At an equal level the state already held is kept.
        assertSame(level2, merged(level2, LeveledState(2)))
        val final = FinalState()
        // A FinalState ignores later states, even higher levels.
        assertSame(final, merged(final, LeveledState(9)))
        // A plain TrackedState held when another arrives is an error.
        assertThrows(UnexpectedStateException::class.java) { merged(TrackedState(), next) }
        // StateCell(null) stores NullMarker.NULL, which updateState also rejects.
        val nullCell = HandlerHolder(StateCell(null), 16)
        assertThrows(UnexpectedStateException::class.java) { nullCell.updateState(next) }
    }

    @Test
    fun encodeWritesUpcAAndRefusesOtherFormats() {
        // Format 15 is UPC_A counting from 1; format 8, EAN_13, is refused by name.
        val matrix = HandlerHolder(0).encode("12345678901", 15, null)
        assertEquals(UPCAWriter().encode("12345678901", BarcodeFormat.UPC_A, 0, 0), matrix)
        val error = assertThrows(IllegalArgumentException::class.java) { HandlerHolder(0).encode("1", 8, null) }
        assertEquals("Can only encode UPC-A, but got EAN_13", error.message)
    }

    @Test
    fun buildComponentWiresMemoizedProviders() {
        val component = HandlerHolder(context, 0).buildComponent()
        // contextFactory yields the same Context, and the singleton and root providers give the
        // same object on every get().
        assertSame(context, component.contextFactory.get())
        assertSame(component.singletonProvider.get(), component.singletonProvider.get())
        // Index 1 of the combined list is the package name.
        assertEquals("app.bridge", (component.combinedProvider.get() as List<*>)[1])
        assertSame(component.rootProvider.get(), component.rootProvider.get())
        assertTrue(component.contextBoundProvider.get() is List<*>)
        // A null Context fails the build with this message.
        val error = assertThrows(IllegalStateException::class.java) { HandlerHolder(null, 0).buildComponent() }
        assertEquals("android.content.Context must be set", error.message)
    }

    @Test
    fun packageNameSupplierNeverReturnsNull() {
        // Kind 13 supplies the package name read through the factory's Context.
        assertEquals("app.bridge", HandlerHolder(ValueFactory(context), 13).get())
        // A Context whose package name is null must make the supplier throw.
        val nameless = object : ContextWrapper(context) {
            override fun getPackageName(): String? = null
        }
        val error = assertThrows(NullPointerException::class.java) { HandlerHolder(ValueFactory(nameless), 13).get() }
        assertEquals("Cannot return null from a non-@Nullable @Provides method", error.message)
    }

    @Test
    fun authorizationResultsCompareFieldByField() {
        val result = PlatformAuthorizationResult("t", "c", listOf("a", "b"))
        val same = PlatformAuthorizationResult("t", "c", listOf("a", "b"))
        assertEquals(result, same)
        assertEquals(result.hashCode(), same.hashCode())
        // Equality compares scopes as lists, so order matters.
        assertNotEquals(result, PlatformAuthorizationResult("t", "c", listOf("b", "a")))
        // toString names each field with its value.
        assertEquals("PlatformAuthorizationResult(accessToken=t, serverAuthCode=c, grantedScopes=[a, b])", result.toString())
    }

    @Test
    fun attachCompleterOnlyOnce() {
        val chain = ChainedFuture()
        val holder = HandlerHolder(chain, 0)
        val completer = ResultCompleter()
        // The first attach stores the completer and returns FutureChain plus the chain's toString.
        assertEquals("FutureChain[$chain]", holder.attachCompleter(completer))
        assertSame(completer, chain.completer)
        // A second attach on the same chain throws.
        val error = assertThrows(IllegalStateException::class.java) { holder.attachCompleter(ResultCompleter()) }
        assertEquals("The result can only set once!", error.message)
    }

    @Test
    fun onCompleteCountsDownForSuccessAndFailure() {
        // Two counts, one per task, reach 0 only if both outcomes count down.
        val latch = CountDownLatch(2)
        val holder = HandlerHolder(latch, 0)
        // Tasks.forResult and forException return already finished tasks, so no waiting is needed.
        holder.onComplete(Tasks.forResult<Any?>("done"))
        holder.onComplete(Tasks.forException<Any?>(RuntimeException("failed")))
        assertEquals(0, latch.count)
    }
}
