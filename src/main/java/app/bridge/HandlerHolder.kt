/*
 * Lets one class stand in for many unrelated callback, provider and delegate interfaces: each
 * instance keeps an integer kind and an untyped handler, and each overridden method casts handler
 * to the one type it needs and forwards or computes from it. The constructors are what tie a kind
 * to a handler type, so an instance can only be used through the methods that match the object it
 * was built with; calling any other throws ClassCastException. The companion turns Intent extras
 * into a set of Flutter engine flags, a state cell is updated by a compare-and-set loop, and the
 * remaining methods cover window insets, accessibility messages, text input, recording completion
 * and dependency wiring. The only state shared between calls is handler and the objects reachable
 * from it.
 */
@file:Suppress("UNCHECKED_CAST")

package app.bridge

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout

import androidx.appcompat.widget.A1_2
import androidx.appcompat.widget.D1_2
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk

import barcode.BarcodeEncoder
import barcodematrix.BarcodeMatrix
import barcodewriters.ProductCodeWriter
import checks.StateChecks
import colors.ColorLookup
import combine.PairFactory
import concurrent.CompleterResolver
import concurrent.ResultCompleter
import credentials.CredentialClient
import credentials.RegistrationCallback
import dispatch.MessageDispatcher
import errors.UnexpectedStateException
import flow.Reply
import flow.StateCell
import flowinternal.NullMarker
import futures.ChainedFuture
import futures.ResultCallback
import inject.Memoizer
import inject.ValueFactory
import inject.ValueSupplier
import logging.CameraLogger
import measurement.EventSink
import measurement.IndexedSource
import measurement.LogEventTask
import measurement.MeasurementRuntime
import measurement.MeasurementScope
import measurement.TaskQueue
import menus.MenuCallback
import menus.MenuModel
import messaging.BinaryHandler
import messaging.MessageHandler
import messaging.Messenger
import messaging.PermissionResult
import messaging.QueueOptions
import messaging.ReplyCallback
import multi.QuadHolder
import provide.InstanceSource
import quirks.QuirkSet
import states.FinalState
import states.InitialStates
import states.LeveledState
import states.ReplaceableState
import states.TrackedState
import textinput.EditingState
import textinput.FormatNames
import textinput.InputConfiguration
import transport.RuntimeComponent
import transport.SharedSource
import video.VideoRecorder
import viewcompat.ClientTarget
import viewcompat.InsetsListener
import viewcompat.RootInsets
import viewcompat.ViewInsetsHelper
import viewcompat.WindowInsetsValue
import vision.VisionContext
import wiring.PairHolder
import wiring.ProviderSet
import wrappers.ObjectWrapper

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzrz
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzsa
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import java.nio.ByteBuffer
import java.util.EnumMap
import java.util.concurrent.CountDownLatch

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface

/**
 * Most methods ignore kind and depend only on the runtime type of handler; onFailure and onSuccess
 * are the ones that branch on kind, treating 0 differently from every other value.
 */
class HandlerHolder :
    ResultCallback<Any?>,
    com.google.android.gms.common.api.internal.RemoteCall<Any?, Any?>,
    BarcodeEncoder,
    EventSink,
    CompleterResolver,
    ValueSupplier<Any?>,
    InsetsListener,
    MenuCallback,
    androidx.recyclerview.widget.K_2,
    com.dexterous.flutterlocalnotifications.h,
    Messenger,
    OnCompleteListener<Any?>,
    MessageHandler<Any?> {

    /**
     * Fixed at construction: 1 for credential options, 11 for the face wrapper, 12 for the quirk
     * lookup, 24 for engine arguments, or whatever the caller passes to the generic constructors.
     */
    @JvmField
    val kind: Int

    /**
     * The delegate every method casts and works through; its type must match the method being
     * called.
     */
    @JvmField
    var handler: Any? = null

    companion object {
        /**
         * Collects the engine configuration options from the given `intent`.
         *
         * @param intent holding the various options to run Flutter in debug and non-release modes.
         * @return a holder of kind 24 whose handler is the set of options to be run during engine initialization.
         */
        @JvmStatic
        fun engineArgsFromIntent(intent: Intent): HandlerHolder {
            // Flags are collected in the order the extras are checked, then copied into a HashSet,
            // so duplicates collapse and that order is not kept.
            val flutterArgsList = ArrayList<String>()
            if (intent.getBooleanExtra("trace-startup", false)) {
                flutterArgsList.add("--trace-startup")
            }
            if (intent.getBooleanExtra("start-paused", false)) {
                flutterArgsList.add("--start-paused")
            }
            // A missing extra reads as 0, so only a positive port emits a flag, e.g. 8181 gives
            // "--vm-service-port=8181".
            val vmServicePort = intent.getIntExtra("vm-service-port", 0)
            if (vmServicePort > 0) {
                flutterArgsList.add("--vm-service-port=$vmServicePort")
            }
            if (intent.getBooleanExtra("disable-service-auth-codes", false)) {
                flutterArgsList.add("--disable-service-auth-codes")
            }
            if (intent.getBooleanExtra("endless-trace-buffer", false)) {
                flutterArgsList.add("--endless-trace-buffer")
            }
            if (intent.getBooleanExtra("use-test-fonts", false)) {
                flutterArgsList.add("--use-test-fonts")
            }
            if (intent.getBooleanExtra("enable-dart-profiling", false)) {
                flutterArgsList.add("--enable-dart-profiling")
            }
            if (intent.getBooleanExtra("profile-startup", false)) {
                flutterArgsList.add("--profile-startup")
            }
            if (intent.getBooleanExtra("enable-software-rendering", false)) {
                flutterArgsList.add("--enable-software-rendering")
            }
            if (intent.getBooleanExtra("skia-deterministic-rendering", false)) {
                flutterArgsList.add("--skia-deterministic-rendering")
            }
            if (intent.getBooleanExtra("trace-skia", false)) {
                flutterArgsList.add("--trace-skia")
            }
            // The allowlist value is appended verbatim whenever the string extra is present.
            val traceAllowlist = intent.getStringExtra("trace-skia-allowlist")
            if (traceAllowlist != null) {
                flutterArgsList.add("--trace-skia-allowlist=$traceAllowlist")
            }
            if (intent.getBooleanExtra("trace-systrace", false)) {
                flutterArgsList.add("--trace-systrace")
            }
            // Presence of the key decides, and the value is concatenated exactly as getStringExtra
            // returns it.
            if (intent.hasExtra("trace-to-file")) {
                flutterArgsList.add("--trace-to-file=" + intent.getStringExtra("trace-to-file"))
            }
            // This flag is added whenever the key exists, whatever its value, unlike the boolean
            // flags above.
            if (intent.hasExtra("profile-microtasks")) {
                flutterArgsList.add("--profile-microtasks")
            }
            // Only an explicit extra emits this flag, and it then carries true or false, so an
            // absent key leaves the engine's own default in force.
            if (intent.hasExtra("enable-impeller")) {
                val enableImpeller = intent.getBooleanExtra("enable-impeller", false)
                if (enableImpeller) {
                    flutterArgsList.add("--enable-impeller=true")
                } else {
                    flutterArgsList.add("--enable-impeller=false")
                }
            }
            if (intent.getBooleanExtra("enable-vulkan-validation", false)) {
                flutterArgsList.add("--enable-vulkan-validation")
            }
            if (intent.getBooleanExtra("dump-skp-on-shader-compilation", false)) {
                flutterArgsList.add("--dump-skp-on-shader-compilation")
            }
            if (intent.getBooleanExtra("cache-sksl", false)) {
                flutterArgsList.add("--cache-sksl")
            }
            if (intent.getBooleanExtra("purge-persistent-cache", false)) {
                flutterArgsList.add("--purge-persistent-cache")
            }
            if (intent.getBooleanExtra("verbose-logging", false)) {
                flutterArgsList.add("--verbose-logging")
            }
            if (intent.hasExtra("dart-flags")) {
                flutterArgsList.add("--dart-flags=" + intent.getStringExtra("dart-flags"))
            }

            // The flag argument has no effect here; toStringArray later reads this set back.
            val holder = HandlerHolder(24, false)
            holder.handler = HashSet(flutterArgsList)
            return holder
        }
    }

    /**
     * Only kind is set, so handler stays null until a caller assigns it, as the companion does.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The client is not kept; accept later passes the stored options to the service.
     */
    constructor(client: CredentialClient, options: PublicKeyCredentialCreationOptions) {
        kind = 1
        handler = options
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        handler = value
    }

    /**
     * Wraps an object built from the context, a VisionContext and options taken from the builder
     * chain, in an ObjectWrapper under kind 11.
     */
    constructor(context: Context) {
        kind = 11
        val options = zzrz
            .zzd("optional-module-face")
            .zzd()
        handler = ObjectWrapper(
            zzse(
                context,
                VisionContext(context),
                zzsa(context, options),
                options.zzb()
            )
        )
    }

    /**
     * Kind 5 holds an empty Bundle, 16 a state cell seeded with INITIAL for updateState, and every
     * other kind a ProductCodeWriter(0), which encode depends on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> handler = Bundle()
            16 -> handler = StateCell(InitialStates.INITIAL)
            else -> handler = ProductCodeWriter(0)
        }
    }

    /**
     * Kind 12; the lookup result is stored as-is.
     */
    constructor(quirks: QuirkSet) {
        kind = 12
        // handler stays null when the set yields no such quirk.
        handler = quirks.get(IncorrectJpegMetadataQuirk::class.java)
    }

    /**
     * Requires handler to implement the boundary interface and forwards the flag unchanged.
     */
    fun setPaymentRequestEnabled(enabled: Boolean) {
        (handler as WebSettingsBoundaryInterface).setPaymentRequestEnabled(enabled)
    }

    /**
     * Meant for the kind 24 holder; array order follows HashSet iteration, not the Intent.
     */
    fun toStringArray(): Array<String> {
        val options = handler as HashSet<String>
        return options.toTypedArray()
    }

    /**
     * Rules per current state: a ReplaceableState or INITIAL is replaced outright, a LeveledState
     * only when the new level is strictly higher (current level 2, new level 1 keeps level 2), a
     * FinalState is kept, and anything else, including a null value, throws
     * UnexpectedStateException.
     */
    fun updateState(newState: TrackedState) {
        val cell = handler as StateCell
        // Retries until the cell accepts the merged state.
        do {
            // The raw value is read through the field updater, where NullMarker.NULL stands for
            // null.
            var current: Any? = StateCell.STATE_UPDATER.get(cell)
            if (current === NullMarker.NULL) {
                current = null
            }
            var state = current as TrackedState?
            if (state !is ReplaceableState && state != InitialStates.INITIAL) {
                if (state !is LeveledState) {
                    if (state !is FinalState) {
                        throw UnexpectedStateException()
                    }
                } else if (newState.level > state.level) {
                    state = newState
                }
            } else {
                state = newState
            }
            // The marker is put back so the compare-and-set is made against the exact object that
            // was read; a concurrent change makes it fail and the loop re-reads.
            if (current == null) {
                current = NullMarker.NULL
            }
        } while (!cell.compareAndSet(current, state))
    }

    /**
     * Reads without retrying and maps the null marker back to null.
     */
    fun currentState(): TrackedState? {
        val cell = handler as StateCell
        val value = StateCell.STATE_UPDATER.get(cell)
        return (if (value === NullMarker.NULL) null else value) as TrackedState?
    }

    override fun send(channel: String, message: ByteBuffer?, callback: ReplyCallback?) {
        (handler as MessageDispatcher).send(channel, message, callback)
    }

    /**
     * The completion source is wrapped in a RegistrationCallback, so the service's reply completes
     * the caller's task; the options come from the credential constructor.
     */
    override fun accept(client: Any, completion: Any) {
        val gmsClient: com.google.android.gms.common.internal.f_2 = client as zzp
        val source = completion as TaskCompletionSource<Any?>
        val callback = RegistrationCallback(source)
        (gmsClient.getService() as zzs).zzc(callback, handler as PublicKeyCredentialCreationOptions)
    }

    /**
     * A null or empty origin is never scheduled: a warning is recorded when a runtime exists and
     * the event is dropped silently when it does not.
     */
    override fun onEvent(origin: String?, name: String?, params: Bundle?) {
        val scope = handler as MeasurementScope
        if (TextUtils.isEmpty(origin)) {
            val runtime = scope.runtime
            if (runtime != null) {
                val log = runtime.log
                // The log is initialized before its warnings are touched.
                MeasurementRuntime.ensureInitialized(log)
                log.warnings.record(name, "AppId not known when logging event")
            }
            return
        }
        // Valid events are posted to the scope's scheduler rather than logged inline.
        scope.scheduler().post(LogEventTask(this, origin, name, params))
    }

    /**
     * Kind 0 just closes its handle; other kinds treat handler as a recorder that must have an
     * active recording, which is finished with 8 when no error cause is set and 6 otherwise,
     * unless it already stopped.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            0 -> (handler as CloseableHandle).close()
            else -> {
                val recorder = handler as VideoRecorder
                StateChecks.checkState("In-progress recording shouldn't be null", recorder.activeRecording != null)
                if (!recorder.activeRecording.stopped) {
                    CameraLogger.debug("Recorder", "Encodings end with error: $t")
                    recorder.finishRecording(if (recorder.errorCause == null) 8 else 6)
                }
            }
        }
    }

    /**
     * Returns the view's top less layoutParams.a.top and the top margin, e.g. 100 − 8 − 4 = 88.
     */
    override fun d(view: View): Int {
        val layoutParams = view.layoutParams as androidx.recyclerview.widget.u_2
        return view.top - layoutParams.a.top - layoutParams.topMargin
    }

    /**
     * Returns early when the presenter exists and its i() is true; otherwise t() is called on the
     * a of every provider in toolbar.w0.b.
     */
    override fun onMenuClosed(menu: MenuModel) {
        val toolbar = handler as Toolbar
        val presenter: androidx.appcompat.widget.l_2? = toolbar.a.j0
        if (presenter != null && presenter.i()) {
            return
        }
        for (provider in toolbar.w0.b) {
            provider.a.t()
        }
    }

    /**
     * Every path replies null exactly once; a null bridge.d short-circuits before the message map
     * is read.
     */
    override fun onMessage(message: Any?, reply: Reply<Any?>) {
        val bridge = handler as androidx.recyclerview.widget.b_2
        if (bridge.d == null) {
            reply.reply(null)
            return
        }
        val map = message as HashMap<String, Any?>
        val type = map["type"] as String
        val data = map["data"] as HashMap<String, Any?>?
        when (type) {
            "tooltip" -> {
                val text = data!!["message"] as String?
                if (text != null) {
                    val accessibility = (bridge.d as io.flutter.view.b_2).a
                    // Newer platforms show tooltips themselves.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        val event = accessibility.e(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                        event.text.add(text)
                        accessibility.i(event)
                    }
                }
            }

            "announce" -> {
                val text = data!!["message"] as String?
                if (text != null) {
                    val listener = bridge.d as io.flutter.view.b_2
                    // On API 36 and above a warning is logged first, but the announcement still
                    // goes out.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w(
                            "AccessibilityBridge",
                            "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)"
                        )
                    }
                    listener.a.a.announceForAccessibility(text)
                }
            }

            "tap" -> {
                // Tap, focus and long press share one shape: a missing nodeId is ignored,
                // otherwise h is called with the node and the matching accessibility event type.
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    val listener = bridge.d as io.flutter.view.b_2
                    listener.a.h(nodeId, AccessibilityEvent.TYPE_VIEW_CLICKED)
                }
            }

            "focus" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    val listener = bridge.d as io.flutter.view.b_2
                    listener.a.h(nodeId, AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }

            "longPress" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    val listener = bridge.d as io.flutter.view.b_2
                    listener.a.h(nodeId, AccessibilityEvent.TYPE_VIEW_LONG_CLICKED)
                }
            }

            else -> {}
        }
        reply.reply(null)
    }

    /**
     * Same as send but with no reply callback.
     */
    override fun sendMessage(channel: String, message: ByteBuffer?) {
        (handler as MessageDispatcher).send(channel, message, null)
    }

    /**
     * Used as the kind 13 provider from buildComponent: it fetches a Context from the source and
     * returns its package name, throwing NullPointerException rather than ever returning null.
     */
    override fun get(): Any? {
        val packageName: String? = ((handler as InstanceSource<*>).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override fun h(): Int = (handler as androidx.recyclerview.widget.t_2).u()

    override fun setMessageHandler(channel: String, messageHandler: BinaryHandler?, taskQueue: TaskQueue?) {
        (handler as MessageDispatcher).setMessageHandler(channel, messageHandler, taskQueue)
    }

    /**
     * Answers with an error so a second permission request is refused while one is pending.
     */
    override fun j() {
        (handler as PermissionResult).error(null, "permissionRequestInProgress", "Another permission request is already in progress")
    }

    override fun createTaskQueue(options: QueueOptions): TaskQueue {
        return (handler as MessageDispatcher).createTaskQueue(options)
    }

    /**
     * The cast still fails fast when handler is not a Toolbar; the item is never reported as
     * consumed.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        handler as Toolbar
        return false
    }

    override fun setMessageHandler(channel: String, messageHandler: BinaryHandler?) {
        (handler as MessageDispatcher).setMessageHandler(channel, messageHandler, null)
    }

    /**
     * Computes g minus r() on the layout manager.
     */
    override fun n(): Int {
        val layoutManager = handler as androidx.recyclerview.widget.t_2
        return layoutManager.g - layoutManager.r()
    }

    /**
     * Only format 15 is accepted; the contents get a leading "0" and are encoded as format 8 by
     * the ProductCodeWriter that the kind constructor installs, e.g. "123" becomes "0123".
     */
    override fun encode(contents: String?, format: Int, hints: EnumMap<*, *>?): BarcodeMatrix {
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + FormatNames.nameOf(format))
        }
        return (handler as ProductCodeWriter).encode("0" + contents, 8, hints)
    }

    /**
     * Counts the latch down on any completion, success or failure, so a waiting thread is released
     * either way.
     */
    override fun onComplete(task: Task<Any?>) {
        (handler as CountDownLatch).countDown()
    }

    /**
     * Kind 0 ignores success; other kinds finish the recording with the recorder's pending error
     * code.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> return
            else -> {
                CameraLogger.debug("Recorder", "Encodings end successfully.")
                val recorder = handler as VideoRecorder
                recorder.finishRecording(recorder.pendingErrorCode)
            }
        }
    }

    /**
     * Requires a Context handler and wires providers in dependency order, since each holder takes
     * the ones built before it; the single contextFactory is shared by all of them.
     */
    fun buildComponent(): RuntimeComponent {
        val context = handler as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val component = RuntimeComponent()
        component.singletonProvider = Memoizer.of(SharedSource.INSTANCE)
        val contextFactory = ValueFactory(context)
        component.contextFactory = contextFactory
        val contextHolder = SingleHolder(contextFactory, 11)
        component.contextBoundProvider = Memoizer.of(PairHolder(25, contextFactory, contextHolder, false))
        component.contextWrapper = ObjectWrapper(contextFactory)
        // A kind 13 HandlerHolder supplies the package name through get().
        val packageNameSource = Memoizer.of(HandlerHolder(contextFactory, 13))
        val combined = Memoizer.of(PairFactory(2, component.contextWrapper, packageNameSource))
        component.combinedProvider = combined
        val indexedSource = IndexedSource(4)
        val triple = TripleHolder(contextFactory, combined, indexedSource, 19)
        val shared = component.singletonProvider
        val bound = component.contextBoundProvider
        val providers = ProviderSet()
        providers.sharedProvider = shared
        providers.boundProvider = bound
        providers.tripleHolder = triple
        providers.combinedProvider = combined
        // The same combined provider is reused in both slots.
        providers.auxiliaryProvider = combined
        val appcompatHolder = A1_2(contextFactory, bound, combined, triple, shared, combined, combined, 3)
        val quad = QuadHolder(shared, combined, triple, combined, 11)
        // The root provider wraps everything above, so this must be assigned last.
        component.rootProvider = Memoizer.of(TripleHolder(providers, appcompatHolder, quad, 15))
        return component
    }

    /**
     * Returns the child at index from the layout manager's o.
     */
    override fun r(index: Int): View = (handler as androidx.recyclerview.widget.t_2).o(index)

    override fun s(granted: Boolean) {
        (handler as PermissionResult).success(granted)
    }

    /**
     * The top inset is compared against the possibly adjusted newTop at the end, and the insets
     * are only rebuilt when the two differ.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsValue): WindowInsetsValue {
        val originalTop = insets.top()
        val delegate = handler as androidx.appcompat.app.z_2
        val context = delegate.X
        var newTop = insets.top()
        val actionModeView = delegate.i0
        val showGuard: Boolean
        // Only an action mode view with margin layout params is adjusted; otherwise the guard is
        // simply hidden below.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.i0.layoutParams as ViewGroup.MarginLayoutParams
            val shown = delegate.i0.isShown
            var pending = true
            if (shown) {
                // The two rects are allocated once and reused on later calls.
                if (delegate.P0 == null) {
                    delegate.P0 = Rect()
                    delegate.Q0 = Rect()
                }
                val rect = delegate.P0
                val systemWindowRect = delegate.Q0
                rect.set(insets.left(), insets.top(), insets.right(), insets.bottom())
                val subDecor = delegate.n0
                // The reflected method may be absent; when it is, or when invoking it fails, rect
                // keeps the raw insets.
                val computeFitSystemWindows = D1_2.a
                if (computeFitSystemWindows != null) {
                    try {
                        computeFitSystemWindows.invoke(subDecor, rect, systemWindowRect)
                    } catch (e: Exception) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                    }
                }
                val top = rect.top
                val left = rect.left
                val right = rect.right
                val subDecorView = delegate.n0
                val registry = ViewInsetsHelper.REGISTRY
                val rootInsets = RootInsets.get(subDecorView)
                // Root insets default to 0 on both sides when the sub-decor has none.
                val rootLeft: Int = if (rootInsets == null) 0 else rootInsets.left()
                val rootRight: Int = if (rootInsets == null) 0 else rootInsets.right()
                val marginsChanged: Boolean
                // marginsChanged records whether the params must be reapplied, so unchanged
                // margins trigger no new layout.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left &&
                    layoutParams.rightMargin == right
                ) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = true
                }
                // The guard is created once when there is a top inset, starts GONE, is as tall as
                // the top margin and is added at the end of the sub-decor.
                if (top > 0 && delegate.p0 == null) {
                    val guardView = View(context)
                    delegate.p0 = guardView
                    guardView.visibility = View.GONE
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.topMargin, Gravity.TOP or Gravity.LEFT)
                    params.leftMargin = rootLeft
                    params.rightMargin = rootRight
                    delegate.n0.addView(delegate.p0, -1, params)
                } else {
                    // An existing guard is resized only when its height or side margins drift from
                    // the current values.
                    val existingGuard = delegate.p0
                    if (existingGuard != null) {
                        val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != rootLeft ||
                            guardParams.rightMargin != rootRight
                        ) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            delegate.p0.layoutParams = guardParams
                        }
                    }
                }
                val guard = delegate.p0
                if (guard == null) {
                    pending = false
                }
                // The color is chosen only while the guard is not yet visible, based on the light
                // status bar flag.
                if (pending && guard.visibility != View.VISIBLE) {
                    val statusGuard = delegate.p0
                    // Light status bar gets the light guard color.
                    statusGuard.setBackgroundColor(
                        if ((statusGuard.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0)
                            ColorLookup.getColor(context, R.color.status_guard_light)
                        else ColorLookup.getColor(context, R.color.status_guard)
                    )
                }
                // With a guard present and u0 false, the top inset passed on becomes 0, e.g. 63
                // becomes 0.
                if (!delegate.u0 && pending) {
                    newTop = 0
                }
                // pending is reused: showGuard takes the guard result, and pending now means the
                // margins changed.
                showGuard = pending
                pending = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showGuard = false
            } else {
                showGuard = false
                pending = false
            }
            if (pending) {
                delegate.i0.layoutParams = layoutParams
            }
        } else {
            showGuard = false
        }
        // Guard visibility is set on every call, so it hides again once the action mode view stops
        // showing.
        val statusGuardView = delegate.p0
        if (statusGuardView != null) {
            statusGuardView.visibility = if (showGuard) View.VISIBLE else View.GONE
        }
        return ViewInsetsHelper.dispatch(
            view,
            if (originalTop != newTop) insets.replace(insets.left(), newTop, insets.right(), insets.bottom()) else insets
        )
    }

    /**
     * Returns the view's bottom plus layoutParams.a.bottom and the bottom margin, e.g. 200 + 6 + 4
     * = 210.
     */
    override fun v(view: View): Int {
        val layoutParams = view.layoutParams as androidx.recyclerview.widget.u_2
        return view.bottom + layoutParams.a.bottom + layoutParams.bottomMargin
    }

    fun setTextInputClient(
        clientId: Int,
        configuration: InputConfiguration,
    ) {
        // Order matters: d() runs first, e(plugin) is called on the old h before h is replaced,
        // and a(plugin) runs only on the new one.
        val plugin = handler as io.flutter.plugin.editing.j
        plugin.d()
        plugin.f = configuration
        plugin.e = ClientTarget(2, clientId, 3)
        plugin.h.e(plugin)
        val autofill = configuration.autofill
        plugin.h = io.flutter.plugin.editing.g_2(
            autofill?.fourth as EditingState?,
            plugin.a
        )
        plugin.e(configuration)
        // Setting i makes the next updateEditingValue restart input.
        plugin.i = true
        if (plugin.e.type == 3) {
            plugin.p = false
        }
        plugin.m = null
        plugin.h.a(plugin)
    }

    /**
     * A chain accepts one completer; a second attach fails checkState, and the returned string
     * only labels the chain.
     */
    override fun attachCompleter(completer: ResultCompleter): Any {
        val chain = handler as ChainedFuture
        StateChecks.checkState("The result can only set once!", chain.completer == null)
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    fun setEditableSizeAndTransform(width: Double, height: Double, transform: DoubleArray) {
        val plugin = handler as io.flutter.plugin.editing.j
        // Holds minX, maxX, minY, maxY of the transformed editable.
        val bounds = DoubleArray(4)
        // The transform is read as a 4x4 column-major matrix: 12 and 13 are the translation, 15
        // the w term, and the check tests for no perspective.
        val isAffine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0
        val translateX = transform[12]
        val scale = transform[15]
        // The bounds start at the transformed origin, e.g. an identity matrix seeds all four
        // values with 0.
        bounds[1] = translateX / scale
        bounds[0] = bounds[1]
        bounds[3] = transform[13] / scale
        bounds[2] = bounds[3]
        val accumulator = TransformedBounds(isAffine, transform, bounds)
        // The three remaining corners widen the bounds.
        accumulator.include(width, 0.0)
        accumulator.include(width, height)
        accumulator.include(0.0, height)
        val density = plugin.a.context.resources.displayMetrics.density
        val densityScale = density.toDouble()
        // The bounds are scaled to pixels, truncating minimums and rounding maximums up; a 100 by
        // 20 editable under identity at density 2 gives Rect(0, 0, 200, 40).
        plugin.m = Rect(
            (bounds[0] * densityScale).toInt(),
            (bounds[2] * densityScale).toInt(),
            Math.ceil(bounds[1] * densityScale).toInt(),
            Math.ceil(bounds[3] * densityScale).toInt()
        )
    }

    fun updateEditingValue(state: EditingState) {
        val plugin = handler as io.flutter.plugin.editing.j
        val view = plugin.a
        // Restart input when the composing region changed in length or content.
        if (!plugin.i) {
            // Only runs when no restart is already pending, and only when a previous value with a
            // non-empty composing region exists.
            val previous = plugin.o
            if (previous != null) {
                val start = previous.composingStart
                if (start >= 0) {
                    val end = previous.composingEnd
                    if (end > start) {
                        val length = end - start
                        val newEnd = state.composingEnd
                        val newStart = state.composingStart
                        var restart = true
                        // A restart is skipped only when both regions have the same length and
                        // identical characters, e.g. "ab" at 3..5 then "ab" at 0..2.
                        if (length == newEnd - newStart) {
                            var index = 0
                            while (true) {
                                if (index >= length) {
                                    restart = false
                                    break
                                }
                                if (previous.text[index + start] != state.text[index + newStart]) {
                                    break
                                }
                                index++
                            }
                        }
                        plugin.i = restart
                    }
                }
            }
        }
        // The new state is stored before h.f sees it, so the next call compares against it.
        plugin.o = state
        plugin.h.f(state)
        // The restart happens at most once per update, and the flag is cleared afterwards.
        if (plugin.i) {
            plugin.b.restartInput(view)
            plugin.i = false
        }
    }
}
