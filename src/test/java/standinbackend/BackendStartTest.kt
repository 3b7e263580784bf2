/*
 * Starts StandInBackend when the test class is created, points the app's baseUrl at its config,
 * launches MainActivity and waits for the bottom labels and the first screen's tile texts. The
 * backend and Koin are both stopped after the test.
 */
package standinbackend

import backend.StandInBackend
import com.sky.sport.di.baseUrl
import com.sky.sport.group.MainActivity
import shell.layOut
import shell.waitUntil
import composeui.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start as README's start command runs it: over the stand-in backend's files, the first route's screen shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackendStartTest {
    private val backend = StandInBackend().start()

    @After fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test fun theStartShowsTheBottomNavigationAndTheFirstScreensTiles() {
        // The definition is loaded before the activity is built, so the app's config request goes
        // to the backend's /config.
        loadKoinModules(module { single(baseUrl) { "${backend.address}/config" } })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val expected = listOf("Home", "Video", "Live", "Streams", "More", "News", "Scores", "Cup final report", "Watch the final live")
        // Lays the window out on every poll so texts sees what composition placed. The assertion
        // repeats the check so that a failure message lists the texts actually shown.
        waitUntil { layOut(activity.window.decorView); texts(activity).containsAll(expected) }
        assertTrue(texts(activity).toString(), texts(activity).containsAll(expected))
    }
}
