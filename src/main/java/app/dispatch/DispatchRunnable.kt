/*
 * Runs one of many small deferred actions chosen by kind, casting target and argument to the types
 * that branch expects, so one Runnable class can be posted to executors or handlers for unrelated
 * jobs. The three constructor values are fixed at creation and read only when run is called.
 * Nothing is shared between instances except static state that some branches touch, such as
 * AudioManager's lock, reference count and executor. A wrong pairing of kind with target or
 * argument types fails with a ClassCastException only when run executes, not when the object is
 * built. Any kind not listed, negative ones included, falls to the else branch.
 */
package app.dispatch

import clock.FixedClockPosition
import clock.MediaClock
import text.ViewCallback
import http.ApiException
import http.ApiRequest
import reader.ReaderSession
import player.ConcatenatedTimeline
import player.DeliveryMessage
import player.ExoPlaybackException
import player.ExoPlayerImpl
import player.PeriodInfo
import player.PlaybackUpdate
import headers.EmptyHeaders
import audio.AudioManager
import audio.AudioSink
import tracker.TrackerTask
import buffer.BufferReleaseTask
import buffer.BufferTask
import events.RxEvent
import wallet.ActionResult
import wallet.ResultFactory
import loading.WebLoader
import crash.CrashHandler
import inapp.MediaInfo
import inapp.MediaType
import rx.RxConsumer
import source.MediaPeriodLoader
import source.SourceFactory
import source.SourceListener
import source.SourceState
import queue.QueueSink
import tasks.QueueTask
import renderer.RendererState
import jobs.WorkTask
import reports.CrashReport
import playback.PlayerState
import position.FixedPosition
import position.PositionClock
import priority.Priority
import transport.Registry
import transport.RegistryHolder
import async.CompletionSignal
import async.ListenableFuture
import session.SessionHolder
import results.ErrorResult
import assets.AssetFormat
import media.MediaItemRef
import common.AssertUtil
import app.flow.FlowEmitter
import android.graphics.Typeface
import android.media.AudioTrack
import android.net.Uri
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.webkit.WebView
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.aps.ads.util.adview.ApsAdViewWebBridge
import com.brightcove.player.network.DownloadManager
import com.sky.sps.utils.SpsLogger
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.actions.WalletLoadingActivity
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * kind selects the branch in run; target is usually the object acted on and argument the value
 * handed to it, though some branches use them the other way round, as kind 17 does.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { // fills the plan's slot while the engine is still active and the plan not cancelled
                val plan = target as PendingPlan
                // Both checks happen when the runnable executes, so if the plan was cancelled or
                // the engine's activeRefs dropped to 0 after posting, the slot stays unset and the
                // plan is not added to active.
                plan.engine.let { engine ->
                    if (engine.activeRefs != 0 && !plan.cancelled) {
                        // The plan joins engine.active only after slot is assigned, so code
                        // reading active after this runs sees a plan whose slot is already set.
                        plan.slot = engine.createExternal(engine.looper, plan.payload, argument as AssetFormat, false)
                        engine.active.add(plan)
                    }
                }
            }
            1 -> { // ResourceReleaseTask: release the resource and complete the CompletionSignal
                val signal = argument as CompletionSignal
                val task = target as ResourceReleaseTask
                // Any Throwable from release, including an Error, goes to the signal instead of
                // propagating; complete is reached only when release returns normally.
                try {
                    task.holder.release()
                    signal.complete(null)
                } catch (t: Throwable) {
                    signal.fail(t)
                }
            }
            2 -> { // hands the typeface to the view callback
                (target as ViewCallback).onTypeface(argument as Typeface)
            }
            3 -> { // ConstraintTrackingWorker: complete the future with an error result or with the given future
                val worker = target as ConstraintTrackingWorker
                val result = argument as ListenableFuture
                // Holding the lock on worker.f makes the read of worker.g and the completion one
                // step for other code that synchronizes on the same object.
                synchronized(worker.f) {
                    if (worker.g) {
                        worker.future.complete(ErrorResult(0))
                    } else {
                        worker.future.completeFrom(result)
                    }
                }
            }
            4 -> { // Consumer.accept
                (target as RxConsumer).accept(argument as RxEvent)
            }
            5 -> { // applies a playback update once no operations are pending
                val player = (target as SessionHolder).player as ExoPlayerImpl
                val upd = argument as PlaybackUpdate
                // Each update subtracts its delta and only the update that brings the count to
                // exactly 0 goes on to apply; with pendingOps 3, deltas of 2 then 1 leave 1 and
                // then 0, so only the second applies.
                player.pendingOps -= upd.delta
                val remaining = player.pendingOps
                // Position and reason are stored even while operations remain, so the update that
                // finally reaches 0 applies the latest ones recorded by any earlier update.
                if (upd.hasPosition) {
                    player.pendingPositionMs = upd.positionMs
                    player.hasPendingPosition = true
                }
                if (upd.hasReason) {
                    player.pendingReason = upd.reason
                }
                if (remaining == 0) {
                    val time = upd.info as PeriodInfo
                    var positionDisc = false
                    // Stays at this sentinel unless a position discontinuity is computed below.
                    var discontinuityMs = -9223372036854775807L
                    // Only a change from a non-empty timeline to an empty one resets the masking
                    // window to -1 and its position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && time.timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!time.timeline.isEmpty()) {
                        // The new timeline is cast to ConcatenatedTimeline, and its child
                        // timelines must line up one to one with mediaSourceHolders; the check
                        // enforces that count before each holder is given its child by index.
                        val windows = (time.timeline as ConcatenatedTimeline).childTimelines.toList()
                        AssertUtil.check(windows.size == player.mediaSourceHolders.size)
                        for (i in windows.indices) {
                            player.mediaSourceHolders[i].timeline = windows[i]
                        }
                    }
                    if (player.hasPendingPosition) {
                        // A discontinuity needs a pending position and either a different period
                        // id or a start position that differs from the current playbackInfo.
                        positionDisc = time.periodId != player.playbackInfo.periodId || time.position != player.playbackInfo.startPositionUs
                        if (positionDisc) {
                            // For an empty timeline or an ad period the raw position is used;
                            // otherwise the lookup fills player.period so its offset can be added,
                            // e.g. position 2000 in a period with positionInWindowUs 500 gives
                            // 2500.
                            discontinuityMs = if (time.timeline.isEmpty() || time.periodId.isAd) {
                                time.position
                            } else {
                                val period = player.period
                                time.timeline.getPeriodByUid(time.periodId.periodUid, period)
                                time.position + period.positionInWindowUs
                            }
                        }
                    }
                    // Cleared before applyUpdate, so a later batch must set a position again
                    // before another discontinuity can be reported.
                    player.hasPendingPosition = false
                    player.applyUpdate(time, 1, player.pendingReason, positionDisc, player.pendingPositionMs, discontinuityMs, -1)
                }
            }
            6 -> { // delivers a message to its handler on an external thread
                val message = argument as DeliveryMessage
                try {
                    // The empty synchronized block waits until any thread holding the message's
                    // monitor releases it before the handler is called.
                    synchronized(message) {}
                    try {
                        // markProcessed sits in finally, so it runs with true even when
                        // handleMessage throws.
                        message.handler.handleMessage(message.what, message.obj)
                    } finally {
                        message.markProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    AssertUtil.fail("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            7 -> { // forwards the error message to the tracker's sink
                ((target as TrackerTask).sink as AudioSink).reportError(argument as String)
            }
            8 -> { // release the AudioTrack, close its reader, then drop the shared executor when unused
                val reader = argument as ReaderSession
                val track = target as AudioTrack
                // The reader close and the count decrement are in finally, so they happen even if
                // flush or release throws.
                try {
                    track.flush()
                    track.release()
                } finally {
                    reader.close()
                    // The count changes under AudioManager.lock so concurrent releases see one
                    // value; the executor is shut down and nulled only at 0, e.g. two tracks
                    // released in turn take the count from 2 to 1 and then to 0.
                    synchronized(AudioManager.lock) {
                        AudioManager.refs--
                        if (AudioManager.refs == 0) {
                            AudioManager.executor!!.shutdown()
                            AudioManager.executor = null
                        }
                    }
                }
            }
            9 -> {
                SpsLogger.a(target as SpsLogger, argument as String)
            }
            10 -> { // emits the callable's result or its failure
                val callable = target as Callable<*>
                val emitter = argument as FlowEmitter
                // Only Exception is caught, so an Error thrown by call leaves run instead of
                // reaching emitError.
                try {
                    emitter.emit(callable.call())
                } catch (t: Exception) {
                    emitter.emitError(t)
                }
            }
            11 -> { // fills the task's slot while the engine is still active and the task not cancelled
                val plan = target as BufferTask
                // Same checks and order as kind 0, with a BufferTask and a MediaItemRef in place
                // of a PendingPlan and an AssetFormat.
                plan.engine.let { engine ->
                    if (engine.activeRefs != 0 && !plan.cancelled) {
                        plan.slot = engine.createExternal(engine.looper, plan.payload, argument as MediaItemRef, false)
                        engine.active.add(plan)
                    }
                }
            }
            12 -> { // BufferReleaseTask: release the buffer and complete the CompletionSignal
                val signal = argument as CompletionSignal
                val task = target as BufferReleaseTask
                // As in kind 1: the signal fails with any Throwable from release and completes
                // only after release returns normally.
                try {
                    task.holder.release()
                    signal.complete(null)
                } catch (t: Throwable) {
                    signal.fail(t)
                }
            }
            13 -> { // resolves the wallet URL and posts the result
                val pkg = argument as Uri
                val results = (target as WalletLoadingActivity).c
                try {
                    UALog.d("Runner starting")
                    // The request is a GET on the given Uri with empty headers; a non-null value
                    // read back is cast to String and parsed into a Uri for the result.
                    val resolved = UAirship.g().p.b.d(ApiRequest(pkg, "GET", null, null, EmptyHeaders.EMPTY, false), ResultFactory(5)).b
                    if (resolved != null) {
                        results.e(ActionResult(Uri.parse(resolved as String), null))
                    } else {
                        UALog.w("No result found for Wallet URL, finishing action.")
                        results.e(ActionResult(null, null))
                    }
                } catch (e: ApiException) {
                    results.e(ActionResult(null, e))
                }
            }
            14 -> { // clears the pending flag and parses the Uri
                val loader = target as WebLoader
                // The flag is cleared before parse, so it is already false while parse runs and
                // stays false if parse throws.
                loader.loadPending = false
                loader.parse(argument as Uri)
            }
            15 -> { // records the throwable as an "error" event unless a crash is already being handled
                val session = (target as CrashHandler).session
                // Thread and time are read when the runnable executes, not when it was created.
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val guard = session.guard
                // With no guard, the event is always recorded when a session id exists; with a
                // guard, only while its active flag is false.
                if (guard == null || !guard.active.get()) {
                    // Integer division drops the milliseconds, e.g. 12345678 becomes 12345.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = session.currentSessionId()
                    // Without a current session id nothing is written and the throwable is
                    // dropped.
                    if (sessionId != null) {
                        session.writer.persistEvent(argument as Throwable, thread, sessionId, "error", timestampSeconds, false)
                    }
                }
            }
            16 -> { // passes the report to the crash handler
                val bus = target as CrashHandler
                val evt = argument as CrashReport
                bus.handle(evt)
            }
            17 -> { // MediaPeriodLoader prepared callback
                // The listener arrives as argument and the loader as target, unlike kind 18, which
                // reads the listener from the loader itself.
                val loader = target as MediaPeriodLoader
                (argument as SourceListener).onPrepared(loader)
            }
            18 -> { // MediaPeriodLoader prepare error callback
                val loader = target as MediaPeriodLoader
                loader.listener.onPrepareError(loader, argument as IOException)
            }
            19 -> { // publishes the state's periods to the factory
                val state = target as SourceState
                (argument as SourceFactory).publishUpdate(state.output.periods)
            }
            20 -> { // QueueTask: enqueue the list under the task's request id
                val task = target as QueueTask
                (task.sink as QueueSink).enqueue(task.requestId as String, argument as List<*>)
            }
            21 -> { // shows the media in the WebView: a video tag for videos, otherwise the URL itself
                // The WebView is held weakly, so nothing loads if it was collected before this
                // runs.
                val webView = (target as WeakReference<*>).get() as WebView?
                val media = argument as MediaInfo
                if (webView != null) {
                    if (MediaType.VIDEO == media.type) {
                        // Locale.ROOT keeps the formatting independent of the device locale, %%
                        // produces a literal percent giving 100%, and the URL is escaped because
                        // it sits inside the double-quoted src attribute.
                        val html = String.format(Locale.ROOT,
                            "<body style=\"margin:0\"><video playsinline controls height=\"100%%\" width=\"100%%\" src=\"%s\"></video></body>",
                            escapeAttribute(media.url))
                        webView.loadData(html, "text/html", "UTF-8")
                    } else {
                        webView.loadUrl(media.url)
                    }
                }
            }
            22 -> { // nothing to do
            }
            23 -> { // installs the position clock and reports the new position state
                val playback = target as RendererState
                val clock = argument as PositionClock
                // When pendingSeek is set, a FixedPosition built from the sentinel is installed
                // instead of the given clock, yet positionUs below still reads the given clock.
                playback.positionClock = playback.pendingSeek?.let { FixedPosition(-9223372036854775807L) } ?: clock
                playback.positionUs = clock.positionUs()
                // The position counts as unset only before prepare and when the clock returns the
                // same sentinel; pendingState becomes 7 in that case and 1 otherwise.
                var posUnset = !playback.prepared && clock.positionUs() == -9223372036854775807L
                playback.positionIsUnset = posUnset
                if (!posUnset) {
                    playback.pendingState = 1
                } else {
                    playback.pendingState = 7
                }
                // The listener is notified even after release; only updateState is skipped once
                // released is true.
                playback.listener.notifyPosition(clock.isEnded(), playback.positionUs, playback.positionIsUnset)
                if (!playback.released) {
                    playback.updateState()
                }
            }
            24 -> { // WorkTask: register the highest-priority scheduler, then count down the CountDownLatch
                val task = target as WorkTask
                // Any Exception from looking up or registering the scheduler is swallowed, so
                // countDown below is still reached and a thread waiting on the latch is released.
                try {
                    val scheduler = (task.config.registry as Registry).schedulerAt(Priority.HIGHEST)
                    RegistryHolder.instance().dispatcher.register(scheduler, 1)
                } catch (ignore: Exception) {
                    // no-op
                }
                (argument as CountDownLatch).countDown()
            }
            25 -> { // installs the media clock and reports the new position state
                val playback = target as PlayerState
                val clock = argument as MediaClock
                // Mirrors kind 23 for PlayerState and MediaClock, with trackSelection deciding
                // whether a FixedClockPosition replaces the given clock.
                playback.positionClock = playback.trackSelection?.let { FixedClockPosition(-9223372036854775807L) } ?: clock
                playback.positionUs = clock.positionUs()
                var posUnset = !playback.prepared && clock.positionUs() == -9223372036854775807L
                playback.positionIsUnset = posUnset
                if (!posUnset) {
                    playback.pendingState = 1
                } else {
                    playback.pendingState = 7
                }
                playback.listener.notifyPosition(clock.isEnded(), playback.positionUs, playback.positionIsUnset)
                if (!playback.released) {
                    playback.updateState()
                }
            }
            26 -> { // focuses the mute indicator for accessibility and makes the views important for accessibility
                val view = target as View
                // The safe call skips the event when no mute indicator is found; the loop then
                // marks the root view and, when present, the main container CTA view.
                view.findViewById<View>(R.id.muteIndicator)?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                for (child in arrayOf<View?>(view, view.findViewById(R.id.mainContainerCta))) {
                    child?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
            }
            27 -> {
                ApsAdViewImpl.f(target as ApsAdViewImpl, argument as String)
            }
            28 -> {
                ApsAdViewWebBridge.a(target as ApsAdViewWebBridge, argument as String)
            }
            else -> {
                // The argument must be a boxed Long here, since it is cast from Any.
                DownloadManager.a(target as DownloadManager, argument as Long)
            }
        }
    }

    /**
     * & is replaced first so the entities added afterwards are not escaped again: a"b&c becomes
     * a&quot;b&amp;c.
     */
    private fun escapeAttribute(value: String): String {
        // Single quotes are left as they are, which the template allows because it wraps src in
        // double quotes.
        return value.replace("&", "&amp;")
            .replace("\"", "&quot;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
    }
}
