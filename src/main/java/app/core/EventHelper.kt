/*
 * Wraps one untyped value whose real type depends on the constructor: a consent map, a
 * ServerClock, a logger, or an object passed in directly. Each method casts value to the type it
 * needs, so a method called on an instance built for another type throws ClassCastException. The
 * consent methods and toString work on the EnumMap, elapsedTimeMillis works on the clock offset
 * set by the Context constructor, and the logging, video, audio and filter methods each expect
 * their own host object. kind 0 switches on the encoded consent string in toString.
 */
package app.core

import android.app.Service
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils

import adapters.FunctionAdapter
import audio.AudioEventTask
import audio.SoundRenderer
import callbacks.Callback
import catalog.VideoCatalog
import com.brightcove.player.event.EventEmitter
import feature.FeatureModule
import filters.ItemFilter
import holder.MutableValue
import items.Item
import items.TrackedItem
import logging.MessageSink
import logs.LogFactory
import logs.TaggedLog
import mapping.VideoMapper
import media.MediaUtil
import operators.TaskMapper
import playback.VideoSource
import providers.CatalogProvider
import reactive.SingleTask
import tasks.PendingCall
import time.ServerClock
import util.EnumOrdinals
import video.VideoParams

import java.util.Calendar
import java.util.EnumMap

class EventHelper(val value: Any?, val kind: Int) : EventLogger, Callback, MessageSink, VideoSource, ItemFilter {

    constructor(kind: Int) : this(
        when (kind) {
            // Kind 5 holds a logger for FeatureModule, and every other kind starts with an empty
            // consent map.
            5 -> LogFactory.forClass(FeatureModule::class.java)
            else -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        },
        kind
    )

    /**
     * The entries are copied into a new map, so later changes to the caller's map do not show
     * here; kind 0 turns on the encoded toString.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) : this(EnumMap<ConsentType, ConsentSource>(ConsentType::class.java), 0) {
        @Suppress("UNCHECKED_CAST")
        (this.value as EnumMap<ConsentType, ConsentSource>).putAll(map)
    }

    constructor(context: Context, l: Long?) : this(
        run {
            val holder = MutableValue()
            // FlagReader with kind 11 takes the else branch of its getValue, so the clock's
            // elapsed source is that Boolean flag reader.
            val source = FlagReader(11)
            val clock = ServerClock()
            clock.offsetHolder = holder
            clock.elapsedSource = source
            clock
        },
        4
    ) {
        val holder = (this.value as ServerClock).offsetHolder
        // Offset between the given time and the device's elapsed realtime
        val offset = l!! - SystemClock.elapsedRealtime()
        // This uses the same lock as the read in elapsedTimeMillis, so the offset is never seen
        // half-written.
        synchronized(holder) {
            holder.value = offset
        }
        context.resources.getStringArray(2130903052)
    }

    fun elapsedTimeMillis(): Long {
        val clock = this.value as ServerClock
        val tz = ServerClock.timeZone
        val holder = clock.offsetHolder
        val offset = synchronized(holder) {
            holder.value as Long?
        }
        // The result is offset plus current elapsedRealtime; setting the zone afterwards changes
        // fields, not the returned millis, and a null offset throws.
        val instance = Calendar.getInstance(tz)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        instance.timeInMillis = offset!! + elapsedRealtime
        instance.timeZone = tz
        return instance.timeInMillis
    }

    override fun logEvent(key: String?, message: String?, put: Bundle?) {
        val empty = TextUtils.isEmpty(key)
        val host = this.value as AnalyticsHost
        // With an empty key the error is logged only when the host has a runtime, and otherwise
        // the call does nothing; a non-empty key is handed to the host scheduler as a PendingCall,
        // so the event is logged later and not on this thread.
        if (empty) {
            val runtime = host.runtime
            if (runtime != null) {
                val log = runtime.log
                AnalyticsRuntime.checkInitialized(log)
                log.error.e(message, "AppId not known when logging event")
                return
            }
        } else host.getScheduler().execute(PendingCall(this, key, message, put, 15))
    }

    fun reportAudioError(cause: java.lang.Exception) {
        MediaUtil.logError("Audio sink error", cause)
        val audioListener = (this.value as SoundRenderer).eventRelay
        val handler = audioListener.handler
        // With no handler the error is only recorded through MediaUtil and no listener event is
        // posted.
        if (handler != null) {
            handler.post(AudioEventTask(audioListener, cause, 1))
        }
    }

    override fun loadVideo(emitter: EventEmitter?, videoParams: VideoParams): SingleTask {
        // The video is looked up by id, then its result is mapped through a VideoMapper wrapped in
        // a function adapter.
        val source = ((this.value as CatalogProvider).invoke() as VideoCatalog).findVideo(videoParams.videoId)
        val mapper = VideoMapper(22)
        val function = FunctionAdapter(mapper, 6)
        return TaskMapper(source, function, 1)
    }

    fun logMessage(kind: Int, message: String?, args: List<Any?>, swallowSecurityExceptions: Boolean, monitored: Boolean) {
        // The level comes from a table indexed by the kind's ordinal: 1 debug, 2 error family, 3
        // warning family, 4 info, and any other level verbose; within 2 and 3,
        // swallowSecurityExceptions outranks monitored.
        val j = LogLevelTable.byLevel[EnumOrdinals.ordinal(kind)]
        val store = this.value as ConfigStore
        val channel = when (j) {
            1 -> store.getLog().debug
            2 -> if (swallowSecurityExceptions) store.getLog().serviceError else if (monitored) store.getLog().error else store.getLog().unmonitoredError
            3 -> if (swallowSecurityExceptions) store.getLog().serviceWarning else if (monitored) store.getLog().warning else store.getLog().unmonitoredWarning
            4 -> store.getLog().info
            else -> store.getLog().verbose
        }
        val argCount = args.size
        // One to three arguments pick the matching overload, while zero or more than three log
        // only the message and drop the arguments.
        when (argCount) {
            1 -> channel.e(args[0], message)
            2 -> channel.f(args[0], message, args[1])
            3 -> channel.h(message, args[0], args[1], args[2])
            else -> channel.g(message)
        }
    }

    fun setConsent(purpose: ConsentType, consent: Int) {
        // Both 0 and -20 map to API, and any unlisted value, such as 10, maps to UNSET.
        val source = when (consent) {
            30 -> ConsentSource.INITIALIZATION
            0 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            -20 -> ConsentSource.API
            -30 -> ConsentSource.TCF
            else -> ConsentSource.UNSET
        }
        @Suppress("UNCHECKED_CAST")
        (this.value as EnumMap<ConsentType, ConsentSource>)[purpose] = source
    }

    fun setStatus(purpose: ConsentType, status: ConsentSource) {
        @Suppress("UNCHECKED_CAST")
        (this.value as EnumMap<ConsentType, ConsentSource>)[purpose] = status
    }

    fun getLogger(): AnalyticsLog {
        return AnalyticsRuntime.getInstance(this.value as Service, null, null).log.also { AnalyticsRuntime.checkInitialized(it) }
    }

    override fun log(message: String) {
        (this.value as TaggedLog).write(message)
    }

    /**
     * True only when the item is in the set and either needs no check or is already checked; a
     * member that is not a TrackedItem throws at the cast.
     */
    override fun test(tmResponse: Any?): Boolean {
        val item = tmResponse as Item?
        if ((this.value as Set<*>).contains(item)) {
            val tracked = item as TrackedItem
            if (!tracked.requiresCheck() || tracked.checked) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        // The output is "1" followed by one code per ConsentType in declaration order, with
        // missing entries written as UNSET's code.
        if (0 == this.kind) {
            val sb = StringBuilder("1")
            for (type in ConsentType.values()) {
                val source = (this.value as EnumMap<*, *>)[type] as ConsentSource? ?: ConsentSource.UNSET
                sb.append(source.code)
            }
            return sb.toString()
        } else return super.toString()
    }

    companion object {
        @JvmField
        var instance: EventHelper? = null
    }
}
