/*
 * One class wraps a single untyped delegate plus an integer kind, and implements many unrelated
 * interfaces by casting that delegate to whatever type each method needs. The constructors and
 * companion factories pair each delegate type with a kind: a date with 9, a ContentInfo with 19
 * and an autofill id with 16. Calling a method whose cast does not match the stored delegate
 * throws ClassCastException, so callers must only use the methods that fit the delegate they
 * supplied. The kind picks the branch in the remote callbacks, toString and createDataSource. The
 * LoadableSource methods treat the delegate as an array of sources and merge their answers.
 */
package app.flow

import app.motion.MotionScope
import app.state2.ListenerHolder
import app.dispatch.CallbackAdapter
import app.ads.AdRequestCallback
import app.adcallback.LoadCallback
import app.adconfig.FlagRegistry
import app.executors.AdExecutors
import app.routing.DynamicRoute
import app.routing.ExternalWebview
import app.routing.Router
import app.routing.RouterState
import app.viewsupport.ContentInfoSource
import app.viewsupport.InsetsListener
import app.viewsupport.ThemeConfigHolder
import app.input.TextValue
import app.media.LoadableSource
import app.loader.AssetFetcherFactory
import app.loader.AssetSourceLoader
import app.loader.LoaderRegistry
import app.loader.NavigationKeys
import app.loader.SourceLoader
import app.loader.SourceLoaderFactory
import app.loader.SystemAction
import app.remote.RemoteCall
import app.remote.RemoteCallback
import app.remote.RemoteResponse
import app.remote.ResponseFuture
import app.textstate.HandleState
import app.selection.DragObserver
import app.selection.SelectionManager
import app.selection.SelectionMode
import app.text.TextRanges
import app.coroutine.CoroutineUtils
import app.continuation.PendingContinuation
import dispatch.TaskDispatcher
import app.anim.AnimationStates
import app.anim.TileRenderer
import app.metrics.Counter
import app.metrics.CounterBuilder
import app.crypto.EngineFactory
import app.crypto.EngineSource
import app.animation.AnimationResult
import app.animation.Animations
import app.animation.MotionLoader
import app.animation.StepListener
import app.tasks.TaskListener
import app.meter.MeterState
import app.entry.ValueHolder
import app.binding.ContextBinding
import app.sheet.EdgeCallback
import app.sheet.SheetDialog

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.text.TextUtils
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.autofill.AutofillId

import com.brightcove.player.view.BaseVideoView
import com.google.android.gms.internal.ads.C7_2
import com.google.android.gms.internal.ads.Fb_2
import com.google.android.gms.internal.ads.d7_2
import com.google.android.gms.internal.ads.i3_2
import com.google.android.gms.internal.ads.j3_2
import com.google.android.gms.internal.ads.ot
import com.google.android.gms.internal.ads.yd_2
import com.google.firebase.messaging.r_2

import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ScheduledFuture

import kotlin.math.min

/**
 * The delegate is mutable and is read again on every call, so replacing it changes which casts
 * succeed from then on.
 */
class Wrapper(
    @JvmField var delegate: Any?,
    @JvmField val kind: Int
) : CounterBuilder,
    EngineSource,
    MotionLoader,
    InsetsListener,
    TaskListener,
    RemoteCallback,
    i3_2,
    DragObserver,
    ContentInfoSource,
    LoadableSource,
    SourceLoaderFactory,
    AssetFetcherFactory,
    SystemAction {

    /**
     * No-argument form keeps a null delegate, which only the nullable casts such as getDate and
     * isExpired accept.
     */
    constructor() : this(null, 23)
    constructor(context: Context) : this(ContextBinding(context, 1), 26)
    constructor(value: BaseVideoView) : this(value, 25)
    constructor(value: ContentInfo) : this(value, 19)
    /**
     * Builds the instrument builder that setDescription, setVersion, build and the kind 0 toString
     * branch cast the delegate to.
     */
    constructor(metricFactory: MeterState, meter: r_2, randomToken: String) : this(InstrumentBuilder(randomToken, InstrumentType.COUNTER, 1, metricFactory, meter), 0)

    companion object {

        // Shares kind 9 with ofDate, so getDate returns null and isExpired returns false.
        @JvmStatic
        fun empty(): Wrapper = Wrapper(null, 9)

        @JvmStatic
        fun ofRange(min: Float, max: Float, value: Float): Wrapper =
            Wrapper(AccessibilityNodeInfo.RangeInfo.obtain(1, min, max, value), 21)

        @JvmStatic
        fun ofDate(time: Date): Wrapper = Wrapper(time, 9)

        @JvmStatic
        fun ofAutofillId(id: AutofillId) = Wrapper(id, 16)

        @JvmStatic
        fun loadAd(
            applicationContext: Context,
            callback: AdRequestCallback,
            request: LoadCallback
        ) {
            // Runs before the flags are read on the following lines.
            d7_2.a(applicationContext)
            // True only when both flag values are true. Either cast throws if the stored value is
            // not a Boolean.
            val isCertified =
                C7_2.j.p() as Boolean &&
                FlagRegistry.instance.flags.get(d7_2.za) as Boolean

            if (isCertified) {
                // When both flags are set, the request is handed to the background executor.
                // Otherwise it is handled on the caller's thread.
                AdExecutors.background.execute(
                    TaskDispatcher(applicationContext, callback, request, 6)
                )
            } else {
                Fb_2(0, applicationContext, callback.internalRequest).g(request)
            }
        }

    }

    fun cancel2() {
        (delegate as ScheduledFuture<*>).cancel(true)
    }

    fun getDate() = delegate as Date?

    fun getValue() = (delegate as ValueHolder).value

    /**
     * A null date never expires. For example, a date with time 1000 counts as expired once the
     * current time is 1000 ms or later.
     */
    fun isExpired() = (delegate as Date?)?.let { expiresAt ->
        System.currentTimeMillis() >= expiresAt.time
    } ?: false

    override fun openAssetFetcher(
        assetManager: AssetManager,
        assetPath: String
    ): com.bumptech.glide.load.data.e_2 = com.bumptech.glide.load.data.j_2(assetManager, assetPath, 1)

    @Throws(GeneralSecurityException::class)
    override fun getProviderInstance(algorithm: String): Any? {
        // Providers that are not installed return null and are skipped, so the list holds at most
        // three entries and keeps the order of the array.
        val providers = mutableListOf<Provider>()
        for (name in arrayOf(
            "GmsCore_OpenSSL",
            "AndroidOpenSSL",
            "Conscrypt"
        )) {
            val provider = Security.getProvider(name) ?: continue
            providers += provider
        }
        // Try each provider in order and report the first failure if none works
        var exception: Exception? = null
        for (provider in providers) {
            try {
                return (delegate as EngineFactory).getInstance(algorithm, provider)
            } catch (e: Exception) {
                if (exception == null) exception = e
            }
        }
        // If none of the named providers is installed, the loop never runs and the thrown
        // exception has a null cause.
        throw GeneralSecurityException("No good Provider found.", exception)
    }

    fun updateItems(
        webview: ExternalWebview,
        newItems: ArrayList<*>
    ) {
        val repository = delegate as RouterState
        // Updates from any webview other than the current controller are ignored.
        if (webview === repository.controller) {
            val items = repository.selectedRoute
            // The member list is rebuilt from scratch, so routes missing from newItems drop out of
            // it.
            items.memberRoutes.clear()
            val iterator = newItems.iterator() as Iterator<DynamicRoute>
            while (iterator.hasNext()) {
                val item = iterator.next()
                val key = item.routeDescriptor.getId()
                // Items whose id the provider does not know are skipped, and they are neither
                // updated nor added.
                val current = items.provider.findRouteById(key) ?: continue
                current.dynamicRoute = item
                when (item.selectionState) {
                    // Each known route gets its new dynamic route attached, but only selection
                    // states 2 and 3 join the member list.
                    2, 3 -> items.memberRoutes.add(current)
                }
            }
            Router.globalRouter.handler.post(259, items)
        }
    }

    fun getAutofillId(): AutofillId {
        return delegate as AutofillId
    }

    fun notifyCursorChanged(
        ownerId: TextValue,
        timeMillis: Long,
        updateUi: Boolean,
        updateHistory: SelectionMode
    ) {
        val cursor = delegate as SelectionManager
        // Collapsed ranges get cursor handles and non-collapsed ones get selection handles. The
        // two fixed false arguments are passed unchanged to updateSelection on every call.
        cursor.setHandleState(
            if (SelectionManager.updateSelection(
                    cursor,
                    ownerId,
                    timeMillis,
                    updateUi,
                    false,
                    updateHistory,
                    false
                ).let(TextRanges::isCollapsed)
            ) {
                HandleState.Cursor
            } else {
                HandleState.Selection
            }
        )
    }

    override fun getFlags2(): Int {
        return (delegate as ContentInfo).flags
    }

    override fun getContentInfo(): ContentInfo {
        return delegate as ContentInfo
    }

    override fun getSource2(): Int {
        return (delegate as ContentInfo).source
    }

    fun onOverlayEvent(event: ot) {
        val holder = delegate as ListenerHolder
        val value = event.b

        // The token is only replaced by a non-empty value, and only while the flag is false. An
        // empty value leaves the previous token in place.
        if (
            !TextUtils.isEmpty(value) &&
            !(FlagRegistry.instance.flags.get(d7_2.Pa) as Boolean)
        ) {
            holder.token = value
        }

        // Codes not listed below send nothing. For them, only the token update above applies.
        when (event.a) {
            8152 -> holder.sendEvent("onLMDOverlayOpened", HashMap())
            8153 -> holder.sendEvent("onLMDOverlayClicked", HashMap())
            8155 -> holder.sendEvent("onLMDOverlayClose", HashMap())
            // This code clears the token, payload and active state without sending an event.
            8157 -> {
                holder.token = null
                holder.payload = null
                holder.active = false
            }

            8160, 8161, 8162 -> {
                holder.sendEvent(
                    "onLMDOverlayFailedToOpen",
                    HashMap<String, String>()
                        .apply {
                            // The failing code itself becomes the error text, so code 8161 reports
                            // error "8161".
                            this["error"] = event.a.toString()
                        }
                )
            }
        }
    }

    /**
     * Builder style: the instance is returned so calls can be chained before build.
     */
    override fun setDescription() = apply {
        (delegate as InstrumentBuilder).description =
            "The number of spans processed by the BatchSpanProcessor. [dropped=true if they were dropped due to high throughput]"
    }

    override fun build(): Counter = (delegate as InstrumentBuilder)
        .buildWith(CallbackAdapter(6)) as ConfigRepository

    override fun getNextStartTime(): Long {
        var next = Long.MAX_VALUE
        // Sources that report Long.MIN_VALUE are left out of the minimum. For sources at 500,
        // MIN_VALUE and 200, the result is 200.
        for (source in (delegate as Array<LoadableSource>)) {
            val position = source.getNextStartTime()
            if (position != Long.MIN_VALUE) {
                next = min(next, position)
            }
        }
        // If every source reports MIN_VALUE, or the array is empty, next stays MAX_VALUE and
        // MIN_VALUE is returned instead.
        return if (next == Long.MAX_VALUE) Long.MIN_VALUE
        else next
    }

    override fun setVersion() = apply {
        val observer = delegate as InstrumentBuilder
        // Despite the method name, only the unit field is set.
        observer.unit = "1"
    }

    override fun h(listener: j3_2) {
        (delegate as yd_2).c(listener)
    }

    override fun getClip2(): ClipData {
        return (delegate as ContentInfo).clip
    }

    override fun isLoading(): Boolean {
        // Returns true as soon as one source reports loading, so later sources are not queried.
        for (stream in delegate as Array<LoadableSource>) {
            if (stream.isLoading()) return true
        }
        return false
    }

    override fun advanceTo(ms: Long): Boolean {
        var advanced = false
        // Repeat while any source that is at the earliest position or behind makes progress
        while (true) {
            // The earliest start time is recomputed each round because advancing a source can
            // change its position.
            val startTime = getNextStartTime()
            if (startTime == Long.MIN_VALUE) return advanced
            var madeProgress = false
            for (stream in delegate as Array<LoadableSource>) {
                val position = stream.getNextStartTime()
                // A source advances if it sits at the earliest time, or if it has a position at or
                // before ms. For ms 300 and sources at 200 and 250, both advance in the first
                // round.
                if (
                    position == startTime ||
                    (position != Long.MIN_VALUE && position <= ms)
                ) {
                    madeProgress = madeProgress or stream.advanceTo(ms)
                }
            }
            advanced = advanced or madeProgress
            // The loop stops once a full round makes no progress. The result is true if any round
            // advanced any source.
            if (!madeProgress) return advanced
        }
    }

    override fun getNextPosition(): Long {
        var next = Long.MAX_VALUE
        for (source in (delegate as Array<LoadableSource>)) {
            val position = source.getNextPosition()
            if (position != Long.MIN_VALUE) {
                next = min(next, position)
            }
        }
        // Uses the same rule as getNextStartTime, where an all-MIN_VALUE or empty array gives
        // MIN_VALUE.
        return if (next == Long.MAX_VALUE) Long.MIN_VALUE
        else next
    }

    override fun seekTo(seconds: Long) {
        // Every source receives the same value, in array order.
        for (stream in delegate as Array<LoadableSource>) {
            stream.seekTo(seconds)
        }
    }

    override fun onFailure(
        call: RemoteCall,
        error: Throwable
    ) {
        // Kind 10 completes a future. Every other kind resumes a pending continuation with a
        // failure result.
        when (kind) {
            10 -> (delegate as ResponseFuture).completeExceptionally(error)
            else -> (delegate as PendingContinuation).resumeWith(CoroutineUtils.createFailure(error))
        }
    }

    override fun onResponse(
        call: RemoteCall,
        result: RemoteResponse
    ) {
        when (kind) {
            // The success path mirrors onFailure, with kind 10 completing the future and other
            // kinds resuming the continuation with the response.
            10 -> (delegate as ResponseFuture).complete(result)
            else -> (delegate as PendingContinuation).resumeWith(result)
        }
    }

    override fun onComplete() {

    }

    override fun seekAndPlay(
        ms: Long,
        callback: SelectionMode
    ): Boolean {
        val player = delegate as SelectionManager
        // The handle moves only when the manager is enabled, its text is non-empty and a layout
        // result exists. Otherwise false is returned and nothing changes.
        if (
            player.isEnabled() &&
            player.getTextValue().annotatedText.text.isNotEmpty() &&
            player.state?.getLayoutResult() != null
        ) {
            player.focusHandle?.requestFocus()
            // Records ms as the drag start and resets the start index to -1 before the cursor is
            // updated from that position.
            player.dragStartPosition = ms
            player.dragStartIndex = -1
            player.setHandlesVisible(true)
            // Passes true for updateUi, whereas seekOnly passes false and leaves the drag state
            // and handle visibility untouched.
            notifyCursorChanged(
                player.getTextValue(),
                player.dragStartPosition,
                true,
                callback
            )
            return true
        }
        return false
    }

    /**
     * Runs a decay animation from start, with a state built from 0 and end, rendered through the
     * delegate's TileRenderer.
     */
    override suspend fun load(
        request: MotionScope,
        start: Float,
        end: Float,
        listener: StepListener
    ): AnimationResult = Animations.animateDecay(
        request,
        start,
        AnimationStates.create(0.0f, end, 28),
        delegate as TileRenderer,
        listener
    )

    override fun toString(): String {
        return when (kind) {
            // Kind 19 prints the wrapped content info, kind 0 asks the instrument builder to
            // describe itself under this class's simple name, and other kinds use the default
            // form.
            19 -> "ContentInfoCompat{${delegate}}"
            0 -> (delegate as InstrumentBuilder)
                .describe(Wrapper::class.java.simpleName)

            else -> super.toString()
        }
    }

    override fun seekOnly(
        ms: Long,
        callback: SelectionMode
    ): Boolean {
        val player = delegate as SelectionManager
        if (
            player.isEnabled() &&
            player.getTextValue().annotatedText.text.isNotEmpty() &&
            player.state?.getLayoutResult() != null
        ) {
            // Applies the same checks as seekAndPlay, but only updates the selection at ms without
            // focusing or changing the drag fields.
            notifyCursorChanged(
                player.getTextValue(),
                ms,
                false,
                callback
            )
            return true
        }
        return false
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: ThemeConfigHolder
    ): ThemeConfigHolder {
        val drawer = delegate as SheetDialog
        // The previous edge callback is removed first, so repeated inset changes leave only one
        // registered callback.
        drawer.edgeCallback?.let(drawer.behavior.W::remove)
        drawer.edgeCallback = EdgeCallback(
            drawer.sheetView,
            insets
        )
        drawer.edgeCallback?.setWindow(drawer.window)
        val callbacks = drawer.behavior.W
        val callback = drawer.edgeCallback
        // The contains check keeps the callback from being added twice. The insets are returned
        // unchanged.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        return insets
    }

    override fun createFromUri(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.m(1, uri, delegate as ContentResolver)
    }

    override fun createDataSource(
        dataSpec: LoaderRegistry
    ): SourceLoader {
        // Kind 28 builds an asset loader from the delegate's AssetManager. Every other kind builds
        // NavigationKeys. Both receive this wrapper.
        return when (kind) {
            28 -> AssetSourceLoader(
                0,
                delegate as AssetManager,
                this
            )

            else -> NavigationKeys(this)
        }
    }
}
