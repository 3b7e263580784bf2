/*
 * Drives StreamingTracker against the RecordingMediaTracker that Media.createTracker returns here,
 * and checks the events it records. A lifecycle observer turns a resume after a stop into a
 * sessionstart that carries media info, context data and one consent update. The track methods
 * skip an event equal to the one before it. trackStop ends the session only when PredicateRegistry
 * is empty, and a disabled configuration records nothing. The static registry, tracker list and
 * consent updates are cleared after each test.
 */
package videoplayback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ixreno.Consent
import app.ixreno.CoreAdapterStreamingIxreNo
import app.video.tracking.PredicateRegistry
import app.video.tracking.StreamingLifecycleObserver
import app.video.tracking.StreamingTracker
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.RecordingMediaTracker
import com.adobe.marketing.mobile.edge.consent.Consent as AdobeConsent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StreamingTrackerTest {

    /**
     * A nested consent map passed in through Consent; the session-start test expects exactly this
     * map as the single consent update.
     */
    private val consents = mapOf<String, Any>("consents" to mapOf("collect" to mapOf("val" to "y")))

    private fun params(enabled: Boolean) = CoreAdapterStreamingIxreNo(
        videoReferenceId = "ref-1",
        videoName = "Sky Sports News",
        isEnabled = enabled,
        consent = Consent(consents),
        appVersion = "1.2.3",
        appLocality = "uk",
        viewComponent = "player",
        contentType = "live",
        pageNameGroup = "channels",
        clientHashId = "hash",
    )

    private fun tracker(enabled: Boolean): Pair<StreamingTracker, RecordingMediaTracker> {
        // The media tracker is created lazily, so reading trackerLazy.value in the return line
        // forces its creation and lets the test hold the recorder.
        val tracker = StreamingTracker(lazy { Media.createTracker() })
        // Sets the video, consent and context values that sent events are built from; isEnabled
        // decides whether anything is sent at all.
        tracker.streamingIxreNo = params(enabled)
        return tracker to tracker.trackerLazy.value as RecordingMediaTracker
    }

    @After
    fun tearDown() {
        // All three are static collections, so entries left by one test would change the next.
        PredicateRegistry.entries.clear()
        Media.trackers.clear()
        AdobeConsent.updates.clear()
    }

    @Test
    fun restartAfterStopSendsSessionStartOnceWithConsentAndContext() {
        val (tracker, media) = tracker(enabled = true)
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread check, so this plain JUnit test can move the
            // lifecycle directly.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        // An observer added to an owner that is already RESUMED is replayed the start events; that
        // first start is the one that sends nothing.
        owner.registry.addObserver(StreamingLifecycleObserver(tracker))
        // The first start sends nothing; only a start after a stop does.
        assertTrue(media.events.isEmpty())

        // Two CREATED-to-RESUMED cycles happen here, yet the assert expects a single sessionstart.
        owner.registry.currentState = Lifecycle.State.CREATED
        owner.registry.currentState = Lifecycle.State.RESUMED
        owner.registry.currentState = Lifecycle.State.CREATED
        owner.registry.currentState = Lifecycle.State.RESUMED

        assertEquals(listOf("sessionstart"), media.events.map { it.name })
        val start = media.events.single()
        assertEquals("Sky Sports News", start.mediaInfo!!["media.name"])
        assertEquals("live", start.mediaInfo!!["media.streamType"])
        assertEquals(true, start.mediaInfo!!["media.resumed"])
        assertEquals("ref-1", start.contextData!!["a.media.asset"])
        assertEquals("hash", start.contextData!!["cHash.id"])
        assertEquals(listOf(consents), AdobeConsent.updates)
    }

    @Test
    fun sameEventIsNotSentTwiceInARow() {
        val (tracker, media) = tracker(enabled = true)
        tracker.trackPlay()
        // The second trackPlay repeats the previous event and is dropped; the final play is sent
        // because complete came between them.
        tracker.trackPlay()
        tracker.trackComplete()
        tracker.trackPlay()
        assertEquals(listOf("play", "complete", "play"), media.events.map { it.name })
    }

    @Test
    fun sessionEndsOnlyWhenNoPlayerIsActive() {
        val (tracker, media) = tracker(enabled = true)
        // While the registry holds an entry, trackStop sends no sessionend.
        PredicateRegistry.entries.add("inline")
        tracker.trackStop()
        assertTrue(media.events.isEmpty())
        PredicateRegistry.entries.clear()
        tracker.trackStop()
        assertEquals(listOf("sessionend"), media.events.map { it.name })
    }

    @Test
    fun disabledTrackingSendsNothing() {
        val (tracker, media) = tracker(enabled = false)
        tracker.trackPlay()
        tracker.trackComplete()
        tracker.trackStop()
        assertTrue(media.events.isEmpty())
    }
}
