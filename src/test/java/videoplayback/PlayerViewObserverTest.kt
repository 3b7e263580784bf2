/*
 * Runs PlayerViewObserver once in a coroutine, against a lifecycle owner held at a chosen state.
 * When the owner is resumed, the model ends up holding a controller. The ScreenHost is told of
 * that controller, and PlayerSetup receives it with the model's options map. A destroyed owner
 * stops all of this before the factory creates anything.
 */
package videoplayback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import app.navigation.ScreenHost
import app.player.flow.PlayerSetup
import app.player.flow.PlayerViewModel
import app.player.flow.PlayerViewObserver
import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.playerController.PlayerControllerFactory
import com.sky.core.player.sdk.ui.VideoPlayerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.stopKoin

/** Player set-up: the view's controller goes on the view model, the screen host hears of it, and setUp runs with the model's options. */
@RunWith(RobolectricTestRunner::class)
class PlayerViewObserverTest {
    /**
     * createUnsafe skips the main-thread check. The state is raised to CREATED first so that a
     * later DESTROYED is a legal move from a created lifecycle.
     */
    private class Owner(state: Lifecycle.State) : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.CREATED; currentState = state }
    }

    @After fun stop() { stopKoin() }

    /**
     * One view serves both tests, built on the Robolectric application context.
     */
    private val view = VideoPlayerView(RuntimeEnvironment.getApplication())

    @Test
    fun theControllerIsSetOnTheModelAndSetUpRuns() = runBlocking {
        val model = PlayerViewModel(PlayerControllerFactory(), mapOf("autoplay" to true))
        val told = mutableListOf<PlayerController>()
        val setUps = mutableListOf<Pair<PlayerController, Map<String, Any?>>>()

        // ScreenHost and PlayerSetup record each call, so the asserts can check they got the same
        // controller the model now holds.
        PlayerViewObserver(model, view, Owner(Lifecycle.State.RESUMED), ScreenHost { told += it }, PlayerSetup { c, o -> setUps += c to o })
            .invoke(this)

        val controller = model.playerController!!
        assertEquals(listOf(controller), told)
        assertEquals(1, setUps.size)
        assertSame(controller, setUps[0].first)
        assertEquals(mapOf("autoplay" to true), setUps[0].second)
    }

    @Test
    fun aDestroyedScreenGetsNoController() = runBlocking {
        val factory = PlayerControllerFactory()
        val model = PlayerViewModel(factory)
        var setUps = 0

        PlayerViewObserver(model, view, Owner(Lifecycle.State.DESTROYED), ScreenHost { }, PlayerSetup { _, _ -> setUps++ })
            .invoke(this)

        assertNull(model.playerController)
        // created counts factory uses; 0 shows the lifecycle check comes before any controller is
        // made.
        assertEquals(0, factory.created)
        assertEquals(0, setUps)
    }
}
