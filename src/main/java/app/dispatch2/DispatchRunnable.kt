/*
 * Runs one deferred action chosen by kind and casts the untyped owner, payload and method fields
 * to whatever that branch expects. The branches call AirshipWebView.c, remove a view from a video
 * view, refresh a media session's items, report a DRM session manager error, attach input or
 * output event sinks with an analytics event, or record an event hash in an Events table. Each
 * kind must come with matching argument types, or the casts throw when run.
 */
package app.dispatch2

import app.media.MediaSession
import text.HashCombiner
import player.PlayerHolder
import player.ServiceHost
import events.EventHashes
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Pair
import android.view.View
import com.adobe.marketing.mobile.k_2
import com.brightcove.player.view.BaseVideoView
import com.google.android.gms.internal.ads.Xg_2
import com.urbanairship.webkit.AirshipWebView
import common.Companion
import tracks.ExternalWebview
import tracks.TrackList
import tracks.TrackUtils
import java.io.File
import logging.Logger
import playback.EventSink
import playback.PeriodId
import playback.PlayerState
import playback.Processor
import playback.Session
import analytics.PlayerImpl
import analytics.Task
import listeners.Listener
import components.ProcessorHolder
import decoder.AuthSession
import source.MediaItem

/**
 * Kinds 0 to 5 select their own branches, and any other value, negatives included, falls through
 * to the output-sink branch.
 */
class DispatchRunnable(val owner: Any?, val payload: Any?, val method: Any?, val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
            0 -> AirshipWebView.c(
                this.owner as AirshipWebView,
                this.payload as String,
                this.method as Map<String, String>
            )
            1 -> (this.payload as BaseVideoView).removeView(this.method as View)
            2 -> {
                val playerHolder = this.owner as PlayerHolder
                val tracks: TrackList = (this.payload as ExternalWebview).build()
                val playerImpl = playerHolder.analytics as PlayerImpl
                var _trackSelectionParameters: PlayerState = playerImpl.playerState
                var mediaSession1: MediaSession = playerImpl.mediaSession
                // Items are replaced by a copy of the built track list before the first and
                // pending items are taken from it.
                mediaSession1.items = TrackUtils.copyOf(tracks)
                // With an empty track list, firstItem and pendingItem keep their earlier values.
                if (!tracks.isEmpty()) {
                    mediaSession1.firstItem = tracks[0] as MediaItem?
                    mediaSession1.pendingItem = this.method as MediaItem
                }
                // A current item is resolved only when none is set, using the player state, items,
                // first item and period id; an existing one is kept.
                if (mediaSession1.currentItem as MediaItem? == null)
                    mediaSession1.currentItem = MediaSession.resolveCurrent(
                        _trackSelectionParameters,
                        mediaSession1.items as TrackUtils?,
                        mediaSession1.firstItem as MediaItem?,
                        mediaSession1.periodId as PeriodId?
                    )
                mediaSession1.updateTimeline(_trackSelectionParameters.currentTimeline)
            }
            // The payload must be a Pair with an Int first and a MediaItem second, and method
            // carries the exception.
            3 -> (((this.owner as Companion).host as ServiceHost).analytics as PlayerImpl)
                .onDrmSessionManagerError(
                    (this.payload as Pair<*, *>).first as Int?,
                    (this.payload as Pair<*, *>).second as MediaItem?,
                    this.method as Exception?
                )
            4 -> {
                val session: Session = (this.owner as ProcessorHolder).processor.session
                // The sink is stored on the session before event 1009 is sent with the same sink
                // and the AuthSession in a Task tagged 0.
                session.inputSink = this.payload as EventSink?
                val playerImpl = session.analytics
                val eventTime = playerImpl.eventTime()
                playerImpl.sendEvent(
                    eventTime, 1009,
                    Task(eventTime, this.payload as EventSink?, this.method as AuthSession?, 0)
                )
            }
            5 -> {
                val b = this.owner as k_2
                val c = this.payload as Companion
                val d = this.method as Listener
                // A hash of 0 means the event is not recorded: the log says Not Recording and no
                // database work happens.
                val eventHashes = EventHashes.computeHash(b.e, b.i)
                Logger.logDebug(
                    HashCombiner.join(
                        androidx.datastore.preferences.protobuf.N_2.r(
                            "%s hash(",
                            ") for Event(",
                            eventHashes
                        ),
                        b.b,
                        ')'
                    ),
                    (if (eventHashes == 0L) "Not Recording" else "Recording")
                )
                // z stays false unless an insert returns a positive row id, and it is the value
                // the listener receives.
                var z = false
                if (eventHashes != 0L) {
                    val eventDatabase = c.eventStore as Xg_2
                    val _l2 = b.f
                    // Opening, inserting and calling f() all happen under the lock held in c, so
                    // runners that share a store take turns.
                    synchronized(eventDatabase.c) {
                        try {
                            eventDatabase.b =
                                EventHashes.openDatabase(2, (eventDatabase.d as File).path)
                            val contentValues = ContentValues()
                            contentValues.put("eventHash", eventHashes)
                            contentValues.put("timestamp", _l2)
                            // A null database after opening yields -1, which counts as a failure
                            // just like a failed insert.
                            val sQLiteDatabase = eventDatabase.b as SQLiteDatabase?
                            var insert =
                                if (sQLiteDatabase != null) sQLiteDatabase.insert(
                                    "Events",
                                    null,
                                    contentValues
                                ) else -1L
                            z = insert > 0
                        } catch (exception: Exception) {
                            // Any exception from opening or inserting is logged and leaves z
                            // false, so it never escapes run().
                            Logger.logError(
                                "Failed to insert rows into the table (%s)",
                                exception.localizedMessage ?: exception.message
                            )
                        } finally {
                            // f() runs in finally, on success and failure alike, and still inside
                            // the lock.
                            eventDatabase.f()
                        }
                    }
                }
                // The listener is always notified, including when the hash was 0 and nothing was
                // written.
                Companion.dispatchResult(d, z)
            }
            else -> {
                val processor: Processor = (this.owner as ProcessorHolder).processor
                val session: Session = processor.session
                // This mirrors the input-sink branch for the output sink, sending event 1017 with
                // a Task tagged 1.
                session.outputSink = this.payload as EventSink?
                val playerImpl = session.analytics
                val eventTime = playerImpl.eventTime()
                playerImpl.sendEvent(
                    eventTime, 1017,
                    Task(eventTime, this.payload as EventSink?, this.method as AuthSession?, 1)
                )
            }
        }
    }
}
