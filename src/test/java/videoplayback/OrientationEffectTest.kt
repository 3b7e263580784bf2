/*
 * These tests cover the orientation effect, its disposable and a listing overload. Invoking
 * OrientationEffect with null returns an OrientationDisposable whose listener the tests feed
 * angles by hand. The tests then read the landscape-player and user-lock flows and the player's
 * landscape state. OrientationDisposable is also built directly from a lifecycle owner, an
 * observer, a ref to a content handle and kind 2. Invoked in a LazyColumn, the other
 * OrientationEffect overload renders a list of items with status labels and a tap action.
 */
package videoplayback

import androidx.compose.foundation.lazy.LazyColumn
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.sky.sport.config.domain.ImageCropsConfig
import contentview.ContentHost
import contentview.ContentHostViewModel
import contentview.ContentView
import events.FlagEvent
import handles.ContentHandle
import composeui.click
import composeui.host
import composeui.texts
import kotlinx.coroutines.flow.MutableStateFlow
import listing.ListingState
import observers.LifecycleListener
import orientation.OrientationDisposable
import orientation.OrientationEffect
import orientation.OrientationListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.PlayerState
import screenlock.ScreenLockState
import kotlin.jvm.internal.Ref

/** The player's orientation effect: turns of the device move the player to landscape and back, a user lock holds until reached, leaving resets. */
@RunWith(RobolectricTestRunner::class)
class OrientationEffectTest {
    @After fun stop() { stopKoin() }

    /**
     * Whether the landscape player is shown; the effect writes it and the tests read it.
     */
    private val landscapeVideoPlayer = MutableStateFlow(false)
    /**
     * The user's lock flag; the effect clears it when the device reaches the locked orientation
     * and when disposed.
     */
    private val isLockedByUser = MutableStateFlow(false)
    private val player = PlayerState()

    /**
     * Builds the effect with the shared flows and player; playing defaults to true.
     */
    private fun start(lock: ScreenLockState, playing: Boolean = true): OrientationDisposable =
        OrientationEffect(RuntimeEnvironment.getApplication(), playing, landscapeVideoPlayer, lock, isLockedByUser, player)
            .invoke(null) as OrientationDisposable

    @Test
    fun turningToLandscapeWhilePlayingShowsTheLandscapePlayerAndLeavingResets() {
        val effect = start(ScreenLockState(landscape = false))
        val listener = effect.orientationEventListener as OrientationListener
        // 90 counts as landscape, so both the flow and the player's landscape state turn true.
        listener.onOrientationChanged(90)
        assertTrue(landscapeVideoPlayer.value)
        assertTrue(player.landscape.value)
        listener.onOrientationChanged(45) // held diagonally: no change
        assertTrue(landscapeVideoPlayer.value)
        // 0 counts as portrait and hides the landscape player again.
        listener.onOrientationChanged(0)
        assertFalse(landscapeVideoPlayer.value)
        listener.onOrientationChanged(270)
        isLockedByUser.value = true
        // Even with the device at 270 and a user lock set, dispose clears the lock and the
        // player's landscape state.
        effect.dispose()
        assertFalse(isLockedByUser.value)
        assertFalse(player.landscape.value)
    }

    @Test
    fun notPlayingTheTurnShowsNoLandscapePlayer() {
        val listener = start(ScreenLockState(landscape = false), playing = false).orientationEventListener as OrientationListener
        listener.onOrientationChanged(90)
        // While not playing, a landscape turn does not show the landscape player.
        assertFalse(landscapeVideoPlayer.value)
    }

    @Test
    fun aUserLockHoldsUntilTheDeviceReachesItsOrientation() {
        isLockedByUser.value = true
        val listener = start(ScreenLockState(landscape = true)).orientationEventListener as OrientationListener
        // A portrait reading does not match the landscape lock, so the lock holds and nothing
        // changes.
        listener.onOrientationChanged(0)
        assertTrue(isLockedByUser.value)
        assertFalse(landscapeVideoPlayer.value)
        // Reaching landscape releases the lock but does not yet show the landscape player.
        listener.onOrientationChanged(90)
        assertFalse(isLockedByUser.value)
        // Only the next landscape reading, with no lock left, shows it; release and show take two
        // readings.
        listener.onOrientationChanged(90)
        assertTrue(landscapeVideoPlayer.value)
    }

    @Test
    fun leavingTheContentDetachesTheObserverAndFlagsTheHost() {
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread checks of a normal registry.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val observer = LifecycleListener {}
        owner.registry.addObserver(observer)
        val viewModel = ContentHostViewModel()
        val view = ContentView(RuntimeEnvironment.getApplication()).apply { host = ContentHost(viewModel) }
        val ref = Ref.ObjectRef<Any?>().apply { element = ContentHandle(view) }
        // Disposing must remove the observer and send the host's view model a FlagEvent(true).
        OrientationDisposable(owner, observer, ref, 2).dispose()
        assertEquals(0, owner.registry.observerCount)
        // The replay cache holds what was dispatched, so exactly one FlagEvent(true) is expected.
        assertEquals(listOf<Any>(FlagEvent(true)), viewModel.events.dispatched.replayCache)
    }

    @Test
    fun theListingShowsItsItemsAndHandsATapToTheAction() {
        val tapped = mutableListOf<Any?>()
        val activity = host {
            LazyColumn {
                // "Goals" is the ListingState's current item and "Highlights" is in the last list;
                // the tap lambda records what is clicked.
                OrientationEffect(listOf("Goals", "Highlights"), true, ListingState("Goals"), ImageCropsConfig("http://127.0.0.1/"),
                    { item: Any? -> tapped += item }, listOf("Highlights")).invoke(this)
            }
        }
        val shown = texts(activity)
        // The status labels are separate texts starting with a space, so they appear apart from
        // the titles.
        assertTrue(shown.containsAll(listOf("Goals", " Playing", "Highlights", " Selected")))
        click(activity, "Highlights")
        // Clicking the "Highlights" text passes that item to the action.
        assertEquals(listOf<Any?>("Highlights"), tapped)
    }
}
