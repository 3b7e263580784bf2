/*
 * Delivers one callback, chosen by kind, from a target to a listener or registry. arg carries an
 * integer such as a state, request code or event flag, and payload carries the listener, value or
 * invoker. Several kinds forward DRM session acquisition with a window index and media period id,
 * kinds 5 and 6 deliver activity results through a result registry, and kind 8 and the default fan
 * an invoker out over a copy-on-write set of listener holders. Each branch casts target and
 * payload to the types it expects.
 */
package app.dispatch

import activity.ComponentHost
import activityresult.CallbackEntry
import activityresult.ResultRegistry
import analytics.AnalyticsCollector
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.util.Pair
import callbacks.Callback
import callbacks.Holder
import canvas.CanvasDrawer
import com.google.android.gms.internal.atv_ads_framework.n0_2
import contracts.SynchronousResult
import drm.DrmEventDispatcher
import drm.Listener
import drmevents.Listener as W8Listener
import exoutil.Invoker
import exoutil.ListenerHolder
import forwarding.Holder as I8Holder
import media.MediaPeriodId
import media3util.Invoker as Z2Invoker
import media3util.ListenerHolder as Z2ListenerHolder
import mediasource.SessionKey
import player.ServiceHost
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The meaning of arg and payload depends on kind, and mismatched types fail with
 * ClassCastException only when the runnable runs.
 */
class ForwardingRunnable(
    val target: Any,
    val arg: Int,
    val payload: Any,
    val kind: Int,
) : Runnable {

    /**
     * Takes the same values as the primary constructor with payload and arg swapped in the
     * parameter list.
     */
    constructor(target: Any, payload: Any, arg: Int, kind: Int) : this(target, arg, payload, kind)

    override fun run() {
        when (kind) {
            0 -> {
                val chunk = target as Chunk
                val windowIndex = chunk.windowIndex
                val listener = payload as DrmEventListener
                val mediaPeriodId = chunk.mediaPeriodId
                // Both the two-argument and the three-argument overloads are called, in that
                // order, and only the second receives arg.
                listener.onDrmSessionAcquired(windowIndex, mediaPeriodId)
                listener.onDrmSessionAcquired(windowIndex, mediaPeriodId, arg)
            }
            1 -> {
                val analyticsCollector = ((target as n0_2).c as ServiceHost).listener as AnalyticsCollector
                // The payload pair carries the window index first and the media period id second.
                val pair = payload as Pair<*, *>
                analyticsCollector.onDrmSessionAcquired(pair.first as Int, pair.second as MediaPeriodId, arg)
            }
            2 -> {
                val dispatcher = target as DrmEventDispatcher
                val listener = payload as Listener
                val mediaPeriodId = dispatcher.mediaPeriodId
                val state = arg
                listener.onDrmSessionAcquired(dispatcher.windowIndex, mediaPeriodId, state)
            }
            3 -> ((target as Holder).callback as Callback).notifyResultChanged(arg, payload as Serializable)
            4 -> (target as CanvasDrawer).onError(arg, payload as PackageManager.NameNotFoundException)
            5 -> {
                val registry: ResultRegistry = target as ComponentHost
                val result = (payload as SynchronousResult).value as Serializable
                // The request code in arg is mapped to a key; an unknown code drops the result
                // without notice.
                val key = registry.requestCodeToKey.get(arg) as String?
                if (key != null) {
                    val entry = registry.keyToCallback.get(key) as CallbackEntry?
                    val callback = entry?.callback
                    // With no registered callback, the result is stored under the key in
                    // parsedPendingResults after any older pending entry is removed. With a
                    // callback, the result is delivered only if the key was still in launchedKeys,
                    // so each launch yields at most one delivery.
                    if (callback == null) {
                        registry.pendingResults.remove(key)
                        registry.parsedPendingResults.put(key, result)
                    } else {
                        if (registry.launchedKeys.remove(key)) {
                            callback.onActivityResult(result)
                        }
                    }
                }
            }
            6 -> {
                val registry: ResultRegistry = target as ComponentHost
                val exception = payload as IntentSender.SendIntentException
                // Wraps the send failure in an intent with the activity-result intent-sender
                // action and exception extra, then dispatches it as result code 0 for request code
                // arg.
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        exception,
                    )
                registry.dispatchResult(arg, 0, intent)
            }
            7 -> {
                val listener = ((target as I8Holder).forwarder as ServiceHost).listener as W8Listener
                val pair = payload as Pair<*, *>
                listener.onDrmSessionAcquired(pair.first as Int, pair.second as SessionKey, arg)
            }
            8 -> {
                // Iterating a copy-on-write set walks a snapshot, so holders added or removed
                // during the loop do not change this pass. Released holders are skipped. An arg of
                // -1 adds no flag, but needsIterationFinishedEvent is still set before the
                // listener is invoked.
                for (holder in target as CopyOnWriteArraySet<ListenerHolder>) {
                    if (!holder.released) {
                        val event = arg
                        if (event != -1) {
                            holder.flagsBuilder.add(event)
                        }
                        holder.needsIterationFinishedEvent = true
                        (payload as Invoker).invoke(holder.listener)
                    }
                }
            }
            else -> {
                // Performs the same fan-out for the other holder and invoker types.
                for (holder in target as CopyOnWriteArraySet<Z2ListenerHolder>) {
                    if (!holder.released) {
                        val event = arg
                        if (event != -1) {
                            holder.flagsBuilder.add(event)
                        }
                        holder.needsIterationFinishedEvent = true
                        (payload as Z2Invoker).invoke(holder.listener)
                    }
                }
            }
        }
    }
}
