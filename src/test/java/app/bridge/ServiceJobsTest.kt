/*
 * Robolectric tests of HandlerHolder jobs backed by Play services, CameraX, web settings,
 * measurement and video recording, each picked by the constructor arguments.
 */
package app.bridge

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.Quirks
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzse
import com.google.android.gms.tasks.TaskCompletionSource
import credentials.CredentialClient
import measurement.MeasurementRuntime
import measurement.MeasurementScope
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import video.VideoRecorder
import wrappers.ObjectWrapper
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ServiceJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun fidoRegistrationCompletesTheTaskWithTheServiceAnswer() {
        // Minimal creation options: relying party, user, challenge and one key parameter.
        val options = PublicKeyCredentialCreationOptions.Builder()
            .setRp(PublicKeyCredentialRpEntity("example.org", "Example", null))
            .setUser(PublicKeyCredentialUserEntity(byteArrayOf(1), "user", null, "User"))
            .setChallenge(byteArrayOf(1, 2, 3))
            .setParameters(listOf(PublicKeyCredentialParameters("public-key", -7)))
            .build()
        val source = TaskCompletionSource<Any?>()
        // The service answer lands in the task, and it is the options object itself.
        HandlerHolder(CredentialClient(), options).accept(zzp(), source)
        assertSame(options, source.task.result)
    }

    @Test
    fun faceDetectorHandleIsBuiltForTheFaceModule() {
        // The handler is an ObjectWrapper around a zzse holding the Context and the face module
        // name.
        val detector = (HandlerHolder(context).handler as ObjectWrapper).value as zzse
        assertSame(context, detector.context)
        assertEquals("optional-module-face", detector.moduleName)
    }

    @Test
    fun jpegQuirkIsLookedUpInTheSet() {
        val quirk = IncorrectJpegMetadataQuirk()
        // A set holding the JPEG metadata quirk yields that very quirk.
        assertSame(quirk, HandlerHolder(Quirks(listOf<Quirk>(quirk))).handler)
        // An empty set yields null rather than throwing.
        assertNull(HandlerHolder(Quirks(emptyList())).handler)
    }

    @Test
    fun paymentRequestSettingReachesTheWebSettings() {
        val calls = ArrayList<Any?>()
        // Proxy that logs each call's method name and first argument; null suits void methods.
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebSettingsBoundaryInterface::class.java)) { _, method, args ->
            calls.add(method.name to args?.get(0))
            null
        }
        // Kind 0 around the proxy drives the boundary's setPaymentRequestEnabled.
        val holder = HandlerHolder(settings, 0)
        holder.setPaymentRequestEnabled(true)
        holder.setPaymentRequestEnabled(false)
        // Each call forwards its flag unchanged, in order.
        assertEquals(listOf("setPaymentRequestEnabled" to true, "setPaymentRequestEnabled" to false), calls)
    }

    @Test
    fun eventIsLoggedOnTheMainLooperAndUnknownOriginIsWarned() {
        val runtime = MeasurementRuntime()
        val scope = MeasurementScope(runtime)
        val holder = HandlerHolder(scope, 0)
        val params = Bundle()
        holder.onEvent("app", "purchase", params)
        // onEvent only posts to the main looper, so nothing is logged before idling.
        assertTrue(scope.loggedEvents.isEmpty())
        // Idling runs the posted task, which appends the triple.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Triple("app", "purchase", params)), scope.loggedEvents)
        // An empty origin is not logged; it is warned with the event name and message instead.
        holder.onEvent("", "refund", null)
        // A scope without a runtime must drop the event without throwing.
        HandlerHolder(MeasurementScope(null), 0).onEvent(null, "dropped", null)
        shadowOf(Looper.getMainLooper()).idle()
        // Only the first event made it into the scope.
        assertEquals(1, scope.loggedEvents.size)
        assertEquals(listOf<Pair<Any?, String>>("refund" to "AppId not known when logging event"), runtime.log.warnings.recorded)
    }

    /**
     * Recorder with an active recording, a chosen stopped flag and cause, and pending code 4.
     */
    private fun recorder(stopped: Boolean, cause: Throwable?): VideoRecorder {
        val recorder = VideoRecorder()
        recorder.activeRecording = VideoRecorder.ActiveRecording()
        recorder.activeRecording.stopped = stopped
        recorder.errorCause = cause
        recorder.pendingErrorCode = 4
        return recorder
    }

    @Test
    fun recordingFinishesWithTheRightCode() {
        val failure = RuntimeException("encoder")
        val clean = recorder(false, null)
        // No cause recorded: failure finishes with code 8.
        HandlerHolder(clean, 1).onFailure(failure)
        assertEquals(8, clean.activeRecording.errorCode)
        val failed = recorder(false, failure)
        // A recorded cause changes the code to 6.
        HandlerHolder(failed, 1).onFailure(failure)
        assertEquals(6, failed.activeRecording.errorCode)
        val stopped = recorder(true, null)
        HandlerHolder(stopped, 1).onFailure(failure)
        // An already stopped recording is left at its default 0.
        assertEquals(0, stopped.activeRecording.errorCode)
        val succeeded = recorder(false, null)
        // Success finishes with the pending code, 4.
        HandlerHolder(succeeded, 1).onSuccess(null)
        assertEquals(4, succeeded.activeRecording.errorCode)
        // With no active recording, kind 1 fails with this message before touching it.
        val error = assertThrows(IllegalStateException::class.java) { HandlerHolder(VideoRecorder(), 1).onFailure(failure) }
        assertEquals("In-progress recording shouldn't be null", error.message)
    }

    @Test
    fun kindZeroClosesItsHandleOnFailureOnly() {
        // Kind 0 treats its argument as a CloseableHandle: success leaves it open, failure closes
        // it once.
        var closed = 0
        val holder = HandlerHolder(object : CloseableHandle {
            override fun close() {
                closed++
            }
        }, 0)
        holder.onSuccess(null)
        assertEquals(0, closed)
        holder.onFailure(RuntimeException())
        assertEquals(1, closed)
    }
}
