/*
 * Sends Brightcove events, wrapped in PlayerEvent, to PlayerEventHandler and checks how they
 * change a PlayerViewModel, an OrientationFlow, the fullscreen toggle callback and the end
 * callback. The handler shares viewModel, orientation and fullscreen with the test, and records
 * into toggles and ended. Each test gets a fresh instance, so these start empty. Ad events set the
 * frame and mute state, and a pause during an ad is ignored. Completion leaves fullscreen, stops
 * playback and turns screenOn off. A fullscreen request unlocks orientation.
 */
package videoplayback

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import app.player.PlayerEventHandler
import app.remote.SourceFactory
import app.state.PlayerViewModel
import app.timeline.ImageUrl
import com.brightcove.player.event.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import playback.PlayerEvent
import sport.common.domain.ConfigState
import viewstate.ClipStateRepository
import viewstate.Frame
import viewstate.OrientationFlow
import com.welravel.digitalcontent.brightcoveplayer.datamodels.EmptyVideoParams

@RunWith(RobolectricTestRunner::class)
class PlayerEventHandlerTest {
    @After fun stop() { stopKoin() }

    /**
     * setup() takes the activity through create, start and resume, so its requestedOrientation can
     * be changed and read.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * The timeline source stays in Loading, so only the handler's calls change the view model.
     */
    private val viewModel = PlayerViewModel(
        ImageUrl("http://127.0.0.1/timeline"),
        object : SourceFactory { override fun createSource(url: String, enabled: Boolean): Flow<Any?> = flowOf(ConfigState.Loading) },
        object : OfferRepository { override fun isEnabled() = true; override val isInternetConnected = true },
        5_000, { _, _ -> }, ClipStateRepository(), analytics.Analytics(),
    )
    private val toggles = mutableListOf<Boolean>()
    private val fullscreen = mutableStateOf(false)
    private val orientation = OrientationFlow()
    private var ended = 0
    /**
     * The first lambda counts video ends; the sixth records every fullscreen toggle value.
     */
    private val handler = PlayerEventHandler({ ended++ }, viewModel, orientation, { }, activity, { toggles += it }, fullscreen)

    /**
     * Wraps a Brightcove event of the given type name and passes it to the handler.
     */
    private fun event(type: String) = handler.onPlayerEvent(PlayerEvent(Event(type)))

    @Test fun playerEventsMapOntoTheViewModelAndAPauseDuringAdsIsIgnored() {
        event("didPlay")
        assertEquals(Frame.PLAYING, viewModel.playerState.value)
        event("adBreakStarted")
        assertEquals(Frame.AD_PLAYING, viewModel.playerState.value)
        // An ad break mutes the player.
        assertEquals(true, viewModel.mutedState.value)
        event("didPause")
        // The pause during the ad leaves AD_PLAYING in place.
        assertEquals(Frame.AD_PLAYING, viewModel.playerState.value)
        event("adBreakCompleted")
        assertEquals(Frame.AD_COMPLETED, viewModel.playerState.value)
        assertEquals(false, viewModel.mutedState.value)
        event("didPause")
        // After the ad completes, the same pause event does set PAUSED.
        assertEquals(Frame.PAUSED, viewModel.playerState.value)
    }

    @Test fun completionLeavesFullscreenStopsAndLetsTheScreenSleep() {
        val item = EmptyVideoParams().build()
        // Fullscreen is on, so completion must toggle it off, which records false.
        fullscreen.value = true
        orientation.screenOn.value = true
        viewModel.pendingEvent.value = "event"
        handler.onVideoComplete(item)
        assertEquals(listOf(false), toggles)
        assertEquals(Frame.STOPPED, viewModel.playerState.value)
        assertNull(viewModel.pendingEvent.value)
        assertFalse(orientation.screenOn.value)

        // onVideoEnd is separate from completion, and it alone calls the end callback.
        handler.onVideoEnd(item)
        assertEquals(1, ended)
    }

    @Test fun fullscreenRequestUnlocksOrientationAndToggles() {
        // Orientation is locked to portrait first, so the switch to UNSPECIFIED can be seen.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        handler.onFullscreenRequested(EmptyVideoParams().build())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        assertEquals(listOf(true), toggles)
    }
}
