/*
 * One class fills several unrelated roles: load controller, text-selection handler, seek-position
 * source, clock factory, user-engagement timer and image state holder. Which role an instance has
 * is fixed by the constructor used, and the type field records it. The two longs and the two
 * untyped references, source and holder, are shared by every role but mean something different in
 * each. Each method casts source or holder to the type its role expects, so a method must only be
 * called on an instance built by the matching constructor; any other pairing throws
 * ClassCastException.
 */
package app.media2

import allocation.Allocator

import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock

import checks.Assertions
import checks.SearchUtil

import com.google.android.gms.internal.ads.Fb_2
import com.google.android.gms.internal.ads.G1_2
import com.google.android.gms.internal.ads.H_2
import com.google.android.gms.internal.ads.Q
import com.google.android.gms.internal.ads.Z_2
import com.google.android.gms.internal.ads.hp
import com.google.android.gms.internal.ads.uw

import coordinates.CoordinatesProvider

import extractor.ExtractorInput
import extractor.FixedPosition
import extractor.PositionClock

import geometry.Offset

import graphics.BitmapImage

import image.ImageSettings

import layout.LayoutCoordinates

import loadcontrol.LoadController
import loadcontrol.MediaHolder
import loadcontrol.Renderer

import measurement.EngagementTask
import measurement.MeasurementConfig
import measurement.MeasurementService
import measurement.ScheduledTask
import measurement.ScreenBundles
import measurement.SessionComponent

import mediasource.MediaPeriodId
import mediasource.TrackGroups

import player.events.EventSubscriptionManager
import player.events.PlaybackUpdate

import runtime.ComposeState
import runtime.StatePolicy

import sample.SampleRange

import seeker.ExtractorSeeker

import seektable.FixedClockPosition
import seektable.MediaClock
import seektable.SeekInput
import seektable.SeekTable
import seektable.StreamInfo

import selection.SelectionAdjustment
import selection.SelectionChecks
import selection.SelectionObserver
import selection.SelectionRegistrar
import selection.SelectionRegistrarImpl

import timeline.PeriodId
import timeline.Timeline

import trackselection.TrackSelection

import util.AssertUtil
import util.TimeUtil

class MediaState : LifecycleStartEffectResult, SelectionObserver, G1_2, LoadController, ExtractorSeeker {
    /**
     * Role tag set by each constructor: 1 selection, 2 image, 5 stream table, 6 fixed base, 7 load
     * control, 8 engagement, or the caller's value in the length-based constructor; seekTo
     * branches on it.
     */
    @JvmField
    val type: Int

    /**
     * Per role: start offset of a span or clock, last pointer position during selection, or time
     * of the last engagement report; -1 means not yet set.
     */
    @JvmField
    var baseTime: Long = 0L

    /**
     * Per role: end of a span, the selectable id, a pending seek position (-1 when there is none),
     * or the time of the last non-collecting engagement report.
     */
    @JvmField
    var lastTime: Long = 0L

    @JvmField
    var source: Any? = null

    @JvmField
    var holder: Any? = null

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Requires baseTime to have moved off the -1 given by the stream-info constructor, and source
     * must be a StreamInfo.
     */
    override fun createPositionClock(): PositionClock {
        AssertUtil.checkState(baseTime != -1L)
        return FixedPosition(source as StreamInfo, baseTime, 0)
    }

    constructor(info: StreamInfo, table: Fb_2) {
        this.type = 5
        this.source = info
        this.holder = table
        // Both times start at -1, so createClock fails its check and c, read and readInput return
        // -1 until a position is stored.
        this.baseTime = -1L
        this.lastTime = -1L
    }

    constructor(baseTime: Long) {
        this.type = 6
        uw.e0(source == null)
        this.baseTime = baseTime
        // For example, baseTime 1000 gives lastTime 66536.
        this.lastTime = baseTime + 65536L
    }

    override fun createClock(): MediaClock {
        Assertions.checkState(baseTime != -1L)
        return FixedClockPosition(source as StreamInfo, baseTime, 0)
    }

    constructor(component: SessionComponent) {
        this.type = 8
        this.holder = component
        this.source = EngagementTask(this, component.service as MeasurementService, 0)
        // Both marks start at the current elapsed time, so the first report measures from
        // construction.
        this.baseTime = SystemClock.elapsedRealtime()
        this.lastTime = this.baseTime
    }

    constructor(settings: ImageSettings) {
        this.type = 2
        val state = ComposeState.mutableStateOf(BitmapImage(settings.bitmap as Bitmap), StatePolicy.structural)
        // The same state object is stored in both references.
        this.source = state
        this.holder = state
        // Packed "unspecified" marker for both values
        this.baseTime = 9205357640488583168L
        this.lastTime = 9205357640488583168L
    }

    constructor(coordinates: CoordinatesProvider, registrar: SelectionRegistrar, selectableId: Long) {
        this.type = 1
        this.source = coordinates
        this.holder = registrar
        // lastTime carries the selectable id here, which onStart and onDrag pass to the selection
        // check.
        this.lastTime = selectableId
        this.baseTime = 0L
    }

    constructor(
        loadControl: MediaHolder,
        baseTime: Long,
        lastTime: Long,
        eventSubscriptionManager: EventSubscriptionManager
    ) {
        this.type = 7
        this.source = loadControl
        this.baseTime = baseTime
        this.lastTime = lastTime
        this.holder = eventSubscriptionManager
    }

    /**
     * Both branches give the same span; for example, length 188 with baseTime 1000 gives lastTime
     * 1188.
     */
    constructor(length: Int, type: Int, baseTime: Long) {
        this.type = type
        when (type) {
            4 -> {
                Assertions.checkState(source == null)
                this.baseTime = baseTime
                this.lastTime = baseTime + length
            }
            else -> {
                AssertUtil.checkState(source == null)
                this.baseTime = baseTime
                this.lastTime = baseTime + length
            }
        }
    }

    override fun retainBackBufferFromKeyframe(): Boolean {
        return false
    }

    override fun b(timeUs: Long) {
        // The element of holder's LongArray at the index hp.k returns becomes the pending position
        // that the next c, read or readInput call hands out.
        val points = (holder as Fb_2).b as LongArray
        lastTime = points[hp.k(points, timeUs, true)]
    }

    // Hands out a pending seek position once, encoded as -(position + 2)
    override fun c(input: H_2): Long {
        // For example, a pending value of 500 returns -502 and a pending value of 0 returns -2, so
        // results of -2 or below carry a position and -1 means none; clearing lastTime makes sure
        // each position is returned only once.
        val pending = lastTime
        if (pending >= 0L) {
            lastTime = -1L
            return -(pending + 2L)
        }
        return -1L
    }

    override fun getBackBufferDurationUs(): Long {
        return (source as MediaHolder).backBufferDurationUs
    }

    /**
     * Uses the same one-shot -(position + 2) encoding as c.
     */
    override fun read(input: ExtractorInput): Long {
        val pending = lastTime
        if (pending >= 0L) {
            lastTime = -1L
            return -(pending + 2L)
        }
        return -1L
    }

    override fun getAllocator(): Allocator {
        return (source as MediaHolder).allocator
    }

    /**
     * Release resets the holder with true, while onPrepared resets it with false.
     */
    override fun onReleased() {
        (source as MediaHolder).reset(true)
    }

    override fun onTracksSelected(
        timeline: Timeline,
        mediaPeriodId: MediaPeriodId,
        renderers: Array<Renderer>,
        trackGroups: TrackGroups,
        trackSelections: Array<TrackSelection>
    ) {
        (source as MediaHolder).onTracksSelected(timeline, mediaPeriodId, renderers, trackGroups, trackSelections)
    }

    /**
     * The holder keeps its limits in microseconds, and both buffer getters convert them to
     * milliseconds.
     */
    override fun getMaxBufferMs(): Long {
        return TimeUtil.usToMs((source as MediaHolder).maxBufferUs)
    }

    override fun getMinBufferMs(): Long {
        return TimeUtil.usToMs((source as MediaHolder).minBufferUs)
    }

    override fun onStopped() {
        (source as MediaHolder).onStopped()
    }

    override fun shouldContinueLoading(positionUs: Long, bufferedDurationUs: Long, speed: Float): Boolean {
        val shouldContinue = (source as MediaHolder).shouldContinueLoading(positionUs, bufferedDurationUs, speed)
        // The published update carries the buffered duration in milliseconds together with the two
        // times from construction; the holder's decision is returned unchanged.
        val update = PlaybackUpdate(TimeUtil.usToMs(bufferedDurationUs), baseTime, lastTime, shouldContinue)
        (holder as EventSubscriptionManager).publish(update)
        return shouldContinue
    }

    override fun seekTo(timeUs: Long) {
        // The two branches differ only in which floor-search helper picks the seek-table point
        // that becomes the pending position.
        when (type) {
            0 -> {
                val points = (holder as SeekTable).points
                lastTime = points[SearchUtil.binarySearchFloor(points, timeUs, true)]
            }
            else -> {
                val points = (holder as SeekTable).points
                lastTime = points[TimeUtil.binarySearchFloor(points, timeUs, true)]
            }
        }
    }

    override fun shouldStartPlayback(
        timeline: Timeline,
        mediaPeriodId: PeriodId,
        bufferedDurationUs: Long,
        speed: Float,
        rebuffering: Boolean,
        targetOffsetUs: Long
    ): Boolean {
        return (source as MediaHolder).shouldStartPlayback(
            timeline,
            mediaPeriodId,
            bufferedDurationUs,
            speed,
            rebuffering,
            targetOffsetUs
        )
    }

    override fun onPrepared() {
        (source as MediaHolder).reset(false)
    }

    override fun onDragDone() {
        val callback = (holder as SelectionRegistrarImpl).onSelectionUpdateEnd
        if (callback != null) {
            callback.invoke()
        }
    }

    override fun onStart(downPosition: Long, adjustment: SelectionAdjustment): Boolean {
        // If the provider yields null coordinates, the method returns false without touching the
        // registrar.
        val coordinates = (source as CoordinatesProvider).invoke() as LayoutCoordinates?
        if (coordinates != null) {
            if (!coordinates.isAttached()) {
                return false
            }
            val registrar = holder as SelectionRegistrarImpl
            val onStart = registrar.onSelectionUpdateStart
            if (onStart != null) {
                onStart.invoke(false, coordinates, Offset(downPosition), adjustment)
            }
            // The down position is kept so the next onDrag can pass it as the previous position.
            baseTime = downPosition
            return SelectionChecks.hasSelection(registrar, lastTime)
        }
        return false
    }

    /**
     * Maps a time to an index relative to baseTime; for example, baseTime 1000, timeUs 1005 and
     * firstIndex 10 give 15. The difference is truncated to Int.
     */
    fun toSampleIndex(timeUs: Long): Int {
        val offset = (timeUs - baseTime).toInt()
        return (source as SampleRange).firstIndex + offset
    }

    fun sendEngagementEvent(
        forced: Boolean,
        time: Long,
        collect: Boolean
    ): Boolean {
        val component = holder as SessionComponent
        component.checkOnWorkerThread()
        component.checkInitialized()
        val service = component.service as MeasurementService
        // Last-active time is stored before the threshold check, so it is updated even when no
        // event is sent.
        if (service.isEnabled()) {
            val preferences = component.getPreferences()
            val currentTimeMillis = System.currentTimeMillis()
            preferences.lastActiveTime.set(currentTimeMillis)
        }
        var elapsed = time - baseTime
        // For example, baseTime 5000 and time 5600 give 600 ms, so an unforced call returns false
        // and leaves both marks and the timer untouched.
        if (!forced && elapsed < 1000L) {
            component.getLog().verbose.log(elapsed, "Screen exposed for less than 1000 ms. Event not sent. time")
            return false
        }
        // When not collecting, the reported span runs from the previous report to now rather than
        // from baseTime, and lastTime advances to now.
        if (!collect) {
            elapsed = time - lastTime
            lastTime = time
        }
        component.getLog().verbose.log(elapsed, "Recording user engagement, ms")
        val bundle = Bundle()
        bundle.putLong("_et", elapsed)
        val unrestricted = !service.config.isRestricted()
        ScreenBundles.putScreenInfo(component.getScreenTracker().getCurrentScreen(unrestricted), bundle, true)
        // A collecting call builds the bundle but logs no event; it still resets baseTime and
        // reschedules the timer.
        if (!collect) {
            component.getEventLogger().logEvent("auto", "_e", bundle)
        }
        baseTime = time
        val task: ScheduledTask = source as EngagementTask
        // The engagement task is cancelled and then rescheduled with the configured interval, so
        // there is at most one pending run after each report.
        task.cancel()
        task.schedule(MeasurementConfig.engagementInterval.get(null) as Long?)
        return true
    }

    /**
     * Uses the same one-shot -(position + 2) encoding as c.
     */
    override fun readInput(input: SeekInput): Long {
        val pending = lastTime
        if (pending >= 0L) {
            lastTime = -1L
            return -(pending + 2L)
        }
        return -1L
    }

    /**
     * Returns false only when the coordinates are detached or no selection exists for the id in
     * lastTime; a null coordinates result still returns true.
     */
    override fun onDrag(dragPosition: Long, adjustment: SelectionAdjustment): Boolean {
        val coordinates = (source as CoordinatesProvider).invoke() as LayoutCoordinates?
        if (coordinates != null) {
            if (!coordinates.isAttached()) {
                return false
            }
            val registrar = holder as SelectionRegistrar
            if (!SelectionChecks.hasSelection(registrar, lastTime)) {
                return false
            }
            val previousPosition = baseTime
            if ((registrar as SelectionRegistrarImpl).notifySelectionUpdate(
                    coordinates,
                    dragPosition,
                    previousPosition,
                    adjustment,
                    false
                )
            ) {
                // baseTime advances only when the registrar accepts the update, so a rejected drag
                // is measured again from the last accepted position.
                baseTime = dragPosition
            }
        }
        return true
    }

    /**
     * Like createClock, this builds its result from the StreamInfo in source, offset by baseTime.
     */
    override fun zze(): Z_2 {
        uw.e0(baseTime != -1L)
        val offset = baseTime
        val info = source as StreamInfo
        return Q(info, offset, 0)
    }
}
