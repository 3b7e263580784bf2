/*
 * Bundles several single-method callback interfaces into one class, with the integer kind
 * selecting the branch in the methods that switch on it. The DRM factory methods build a
 * platform-backed plugin or session and fall back to a substitute object when construction fails.
 * The extractor loader resolves extension extractor classes by reflection. invoke casts its
 * receiver according to kind, and only kind 7 acts on it, reporting a release timeout to a player.
 * DispatchRunnable2 passes instances of kinds 12, 16 and 21 as the per-listener action of
 * analytics events, while the remaining methods ignore kind and do one fixed thing.
 */
package app.dispatch

import analytics.AnalyticsListener
import analytics.EventTime
import android.media.UnsupportedSchemeException
import android.view.View
import app.media.util.MediaUtils
import com.urbanairship.UAirship
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import drm.DrmException
import drm.DrmWrapper
import drm.Factory
import drm.NoOpSession
import drm.Producer
import drm.Session
import entries.Entry
import exoutil.Logger
import extractors.Extractor
import functions.Listener
import insets.Binder
import insets.InsetsApplier
import insets.ThemeConfigHolder
import media.LoadControl
import media.TrackSelector
import media3util.AssertUtil
import media3util.Invoker
import media3util.IterationFinishedHandler
import metadata.Handler
import payloads.Data
import player.ExoPlaybackException
import player.ReleaseTimeout
import playerlisteners.Event
import playerlisteners.Releasable
import suppliers.Supplier
import taskutil.TaskResults
import tasks.Converter
import tasks.FailureListener
import tasks.TaskResult
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.UUID

/** Implements several single-method callback interfaces; [kind] selects the behaviour of the shared methods. */
class CallbackAdapter(val kind: Int) : MediaDrmProvider, DrmSessionReference, Invoker, Converter,
    IterationFinishedHandler, Binder, Handler, Listener, Factory, Producer, FailureListener, Supplier {

    /**
     * Discards the event time, track selector and load control and keeps only kind, so an instance
     * built this way behaves exactly like one built from kind alone.
     */
    constructor(eventTime: EventTime?, trackSelector: TrackSelector?, loadControl: LoadControl?, kind: Int) : this(kind)

    /**
     * Tries the framework DRM first; on UnsupportedDrmException a warning is logged and a
     * MediaUtils(1) instance is returned instead, so for that exception the caller gets an adapter
     * rather than a thrown error.
     */
    override fun createDrmPlugin(uuid: UUID?): MediaDrmAdapter {
        val mediaDrm: MediaDrmAdapter
        mediaDrm = try {
            FrameworkDrm.newInstance(uuid)
        } catch (e: UnsupportedDrmException) {
            Objects.toString(uuid)
            Logger.warn()
            MediaUtils(1)
        }
        return mediaDrm
    }

    /**
     * Any exception from building the wrapper, including an unsupported scheme, leads past the try
     * to the warning and a NoOpSession, so the caller receives a session object rather than an
     * exception.
     */
    override fun createDrmSession(uuid: UUID?): Session {
        try {
            return DrmWrapper(uuid)
        } catch (e: UnsupportedSchemeException) {
            DrmException(e)
        } catch (e: Exception) {
            DrmException(e)
        }
        Objects.toString(uuid)
        AssertUtil.warn()
        return NoOpSession()
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    /**
     * Kind 2 returns the FLAC extractor's int constructor only when its library class reports
     * isAvailable as TRUE, and null otherwise; every other kind returns the MIDI extractor's
     * no-argument constructor. A class that cannot be found surfaces as one of the declared
     * reflective exceptions, not as null.
     */
    fun loadExtractorConstructor(): Constructor<out Extractor>? {
        when (kind) {
            2 -> {
                val libClass = Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                val isAvailable = libClass.getMethod("isAvailable")
                // Comparing against Boolean.TRUE means a null or non-Boolean return from the
                // static call counts as unavailable, without a cast failure.
                if (java.lang.Boolean.TRUE.equals(isAvailable.invoke(null))) {
                    val extractorClass = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                    // asSubclass throws ClassCastException before the constructor lookup if the
                    // loaded class is not an Extractor.
                    return extractorClass.asSubclass(Extractor::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                }
                return null
            }
            else -> {
                return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                    .asSubclass(Extractor::class.java)
                    .getConstructor()
            }
        }
    }

    /**
     * Passes the value through unchanged; the cast only throws for a non-null value that is not an
     * Entry.
     */
    override fun apply(value: Any?): Any? {
        return value as Entry?
    }

    /**
     * Completes with a null result whatever the input, but the cast still throws for a non-null
     * value that is not Data.
     */
    override fun convert(value: Any?): TaskResult {
        val data = value as Data?
        return TaskResults.forResult(null)
    }

    override fun get(): Any? {
        return UAirship.g().t
    }

    /**
     * Matches when the first three ids equal one of two fixed triples and the fourth equals that
     * triple's own expected value, except that with majorVersion 2 the fourth id is not checked.
     * Example: ids 67, 79, 77, 0 match with majorVersion 2 but not with majorVersion 3.
     */
    override fun matchesFrameId(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) ||
            (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2))
    }

    override fun handleEvent(receiver: Any?, event: Event) {
        val listener = receiver as AnalyticsListener?
    }

    /**
     * Kind 7 reports a release timeout to the player as a playback error. Kind 8, kinds 11 to 21
     * and any other value only cast the receiver, so a receiver of the wrong type throws
     * ClassCastException and nothing else happens.
     */
    override fun invoke(receiver: Any?) {
        when (kind) {
            7 -> {
                val player = receiver as Releasable
                val timeout = ReleaseTimeout("Player release timed out.")
                player.notifyError(ExoPlaybackException(2, timeout, 1003))
            }
            8 -> {
                val player = receiver as Releasable
            }
            11 -> {
                val listener = receiver as AnalyticsListener
            }
            12 -> {
                val listener = receiver as AnalyticsListener
            }
            13 -> {
                val listener = receiver as AnalyticsListener
            }
            14 -> {
                val listener = receiver as AnalyticsListener
            }
            15 -> {
                val listener = receiver as AnalyticsListener
            }
            16 -> {
                val listener = receiver as AnalyticsListener
            }
            17 -> {
                val listener = receiver as AnalyticsListener
            }
            18 -> {
                val listener = receiver as AnalyticsListener
            }
            19 -> {
                val listener = receiver as AnalyticsListener
            }
            20 -> {
                val listener = receiver as AnalyticsListener
            }
            21 -> {
                val listener = receiver as AnalyticsListener
            }
            else -> {
                val listener = receiver as AnalyticsListener
            }
        }
    }

    override fun onFailure(e: Exception) {
    }

    override fun release() {
        val currentKind = kind
    }

    /**
     * Has the applier dispatch the insets to the view, then returns the same holder it received.
     */
    override fun onApplyWindowInsets(view: View, insets: ThemeConfigHolder): ThemeConfigHolder {
        FullscreenActivity.t
        InsetsApplier.dispatchApplyWindowInsets(view, insets)
        return insets
    }
}
