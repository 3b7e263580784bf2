/*
 * Reads one measurement flag chosen by kind, and also acts as a video source, an accept-all filter
 * for TrackedItem, and a hook that is always enabled with no tag. loadVideo builds the Video on
 * the calling thread, runs the task on the io pool, and wraps it with the main-thread scheduler.
 */
package app.core

import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.H3_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.r4_2

import filters.ItemFilter
import hooks.Hook
import items.TrackedItem
import mainthread.MainThread
import operators.TaskOperator
import output.Capability
import pipeline.PipelineContext
import playback.VideoSource
import reactive.SingleTask
import schedulers.Pools
import video.VideoParams

class FlagReader(val kind: Int) : FlagSupplier, Hook, VideoSource, ItemFilter, Capability {

    /**
     * The context is ignored; kind 14 takes the else branch of getValue.
     */
    constructor(context: PipelineContext?) : this(14)

    override fun isEnabled(): Boolean = true

    override fun loadVideo(emitter: EventEmitter?, videoParams: VideoParams): SingleTask {
        // createVideo runs right away on the calling thread, and only the resulting task is moved
        // onto the io pool.
        val source = SingleTask.of(Video.createVideo(videoParams.url)).runOn(Pools.io)
        val scheduler = MainThread.scheduler()
        return TaskOperator(source, scheduler, 1)
    }

    override fun test(o: Any?): Boolean {
        // Only a non-null TrackedItem reaches the return; null or any other type throws at this
        // cast.
        o as TrackedItem
        return true
    }

    override fun getTag(): String? = null

    // Reads the measurement flag selected by kind
    override fun getValue(): Any? = when (this.kind) {
        // Kinds 0, 3 and 6 narrow a Long to Int, kind 1 returns a String, kind 2 returns a Long,
        // and kind 4, kinds 5, 7 and 8, and any other kind return a Boolean.
        0 -> {
            b3_2.b.get()
            (d3_2.d.a() as Long).toInt()
        }
        1 -> {
            b3_2.b.get()
            d3_2.g.a() as String?
        }
        2 -> {
            b3_2.b.get()
            d3_2.i.a() as Long
        }
        3 -> {
            b3_2.b.get()
            (d3_2.u.a() as Long).toInt()
        }
        4 -> {
            b3_2.b.get()
            d3_2.c.a() as Boolean
        }
        5 -> {
            X3_2.b.get()
            Z3_2.a.a() as Boolean
        }
        6 -> {
            g3_2.b.get()
            (i3_2.a.a() as Long).toInt()
        }
        7 -> {
            p4_2.b.get()
            r4_2.b.a() as Boolean
        }
        8 -> {
            p4_2.b.get()
            r4_2.e.a() as Boolean
        }
        else -> {
            F3_2.b.get()
            H3_2.a.a() as Boolean
        }
    }
}
