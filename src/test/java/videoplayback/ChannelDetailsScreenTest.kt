/*
 * These tests render the channel player composable in a Robolectric activity and drive it from
 * outside. A fresh Koin graph supplies the shared tracker, a player controller factory and a video
 * view factory. Each test pushes PlayerState values into the state flow, changes the channel,
 * clicks a control or pauses the activity. The screen's callbacks read or write the test fields
 * (tracker, logger, close counter, consent flag, channel), so each test sets them before show()
 * and asserts on them afterwards. Firebase's logged events are process-wide, so tearDown clears
 * them.
 */
package videoplayback

import android.content.Context
import com.sky.core.player.sdk.playerController.PlayerControllerFactory
import com.sky.core.player.sdk.ui.VideoPlayerView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import analytics.AnalyticsSink
import analytics.TimedEventAnalytics
import app.auth.AuthSession
import app.auth.DefaultAuthSession
import app.channel3.ChannelDetails
import app.config2.StreamingSession
import app.logging.ErrorLogger
import app.player.flow.PlayerState
import app.streaming.domain.ExtraStreamingIxreNo
import app.video.tracking.StreamingTracker
import com.adobe.marketing.mobile.Media
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.sport.group.streaming.domain.StreamingParams
import consent.ConsentChecker
import consent.ConsentProvider
import composeui.click
import composeui.idle
import kotlinx.coroutines.flow.MutableStateFlow
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The live channel player screen: the player's session, the analytics params it hands the tracker, its controls and timed events. */
@RunWith(RobolectricTestRunner::class)
class ChannelDetailsScreenTest {
    /**
     * Records every logged message so the pause test can look for "player paused"; the other
     * ErrorLogger members do nothing.
     */
    private class Logs : ErrorLogger {
        val messages = mutableListOf<String>()
        override fun log(msg: String) { messages += msg }
        override fun recordError(throwable: Throwable) {}
        override fun enable() {}
        override fun disable() {}
        override fun restore() {}
        override val isEnabled = true
    }

    /**
     * The same instance is registered in Koin and read by the assertions, so whatever params the
     * screen hands its tracker can be checked here.
     */
    private val tracker = StreamingTracker(lazy { Media.createTracker() })
    /**
     * The screen collects this flow; a value carrying a streamingSession is what makes it hand
     * params to the tracker.
     */
    private val state = MutableStateFlow(PlayerState())
    private val logs = Logs()
    /**
     * Incremented by the onCloseStream callback, so the close test can count calls.
     */
    private var closes = 0
    /**
     * Read by the consent provider on each isOptedIn call, so a test must set it before show() for
     * the screen to see it.
     */
    private var optedIn = true
    /**
     * Compose state: assigning it after show() recomposes the screen with a new channelId, which
     * the timed-event test relies on.
     */
    private var channel by mutableStateOf("ch-1")
    /**
     * Passed as the screen's sizeProvider; only the StreamingParams are real, and operatorId is
     * overridden to return null.
     */
    private val session = StreamingSession(
        null, object : AuthSession by DefaultAuthSession() { override fun operatorId(): String? = null }, null, null, null,
        StreamingParams("GB", "com.example.sport", "9.1", "gbProd", 12, "https://streams.test", "vault-1", false)
    )

    /**
     * Returns the ActivityController rather than the activity, so a test can pause it; each call
     * builds a new activity and a new Koin graph.
     */
    private fun show(pip: Boolean = false) = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { controller ->
        stopKoin()
        // stopKoin on the line above is needed first, since Koin refuses to start while a context
        // is already running; the view is a factory taking the Context as a parameter.
        startKoin { modules(module { single { tracker }; single { PlayerControllerFactory() }; factory { (c: Context) -> VideoPlayerView(c) } }) }
        controller.get().setContent {
            ChannelDetails.ChannelDetailsScreen(
                channelDetailsState = state,
                channelId = channel,
                videoName = "Main Event",
                territory = "GB",
                version = "9.1",
                offerRepository = object : OfferRepository {
                    override fun isEnabled() = true
                    override val isInternetConnected = true
                },
                convivaConfiguration = ConvivaConfiguration(),
                consentChecker = ConsentChecker(object : ConsentProvider {
                    override val options: List<Any> = emptyList()
                    override fun isOptedIn() = optedIn
                }),
                onCloseStream = { closes++ },
                isLiveEvent = true,
                isScrubbing = false,
                onMuteAudio = {},
                streamingParams = ExtraStreamingIxreNo("player", "live", "channels", "hash-1"),
                errorLogger = logs,
                sizeProvider = session,
                analyticsRemote = TimedEventAnalytics(),
                analyticsSink = AnalyticsSink().apply { streamId = "stream-9" },
                isPipEnabled = pip
            )
        }
        // Runs pending composition and effects so assertions see the screen's first state.
        idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        // Without this, a later test's single() on the logged events would also see this test's
        // events.
        Firebase.analytics.loggedEvents.clear()
    }

    @Test
    fun aStartedSessionIsTrackedWithTheConsentAndTheCloseControlClosesTheStream() {
        val activity = show().get()
        state.value = PlayerState(streamingSession = "sess-1")
        // The new session id reaches the tracker only after recomposition and effects have run.
        idle()
        val params = tracker.streamingIxreNo
        assertEquals("sess-1", params.videoReferenceId)
        assertEquals("Main Event", params.videoName)
        assertTrue(params.isEnabled)
        // With optedIn true the consent map carries "y"; the no-consent test expects "n" in the
        // same place.
        assertEquals(mapOf("consents" to mapOf("collect" to mapOf("val" to "y"))), params.consent.status)
        assertEquals("9.1", params.appVersion)
        assertEquals("GB", params.appLocality)
        // pageNameGroup and clientHashId come from the ExtraStreamingIxreNo passed to the screen,
        // not from the PlayerState.
        assertEquals("channels", params.pageNameGroup)
        assertEquals("hash-1", params.clientHashId)

        // Finds the node by its "Close" text and clicks it; the callback runs synchronously, so
        // the counter is already 1.
        click(activity, "Close")
        assertEquals(1, closes)
    }

    @Test
    fun withoutConsentTheTrackerIsOff() {
        // Set before show() so the consent provider answers false from the start.
        optedIn = false
        show()
        state.value = PlayerState(streamingSession = "sess-2")
        idle()
        assertFalse(tracker.streamingIxreNo.isEnabled)
        assertEquals(mapOf("consents" to mapOf("collect" to mapOf("val" to "n"))), tracker.streamingIxreNo.consent.status)
    }

    @Test
    fun leavingAChannelSendsTheFirstTimedEventForTheStream() {
        show()
        // Changing the channel is what counts as leaving it, and it triggers the timed event for
        // the stream id set on the sink.
        channel = "ch-2"
        idle()
        // single() fails unless exactly one event was logged, so a duplicate send would also fail
        // the test.
        val (name, bundle) = Firebase.analytics.loggedEvents.single()
        assertEquals("first_timed_event", name)
        assertEquals("stream-9", bundle!!.getString("stream_id"))
        // The event is expected to carry zero seconds here.
        assertEquals(0L, bundle.getLong("seconds"))
    }

    @Test
    fun theScreenPausingPausesThePlayerUnlessPictureInPictureKeepsItPlaying() {
        // Pausing the activity without PiP should make the screen log "player paused" exactly
        // once.
        show(pip = false).pause()
        assertEquals(listOf("player paused"), logs.messages)

        logs.messages.clear()
        // A second activity with PiP enabled; show() rebuilds Koin, and no message is expected
        // when it pauses.
        show(pip = true).pause()
        assertTrue(logs.messages.isEmpty())
    }
}
