/*
 * Takes the navigator from the Koin graph and attaches a bare NavHostController whose graph has
 * "home" and "video". Snackbar errors are collected on an unconfined scope while navigateToRoute
 * is called with lifecycle owners in different states, then with an unknown route, then
 * setCloseAction twice. The steps depend on order, because each starts from the route the previous
 * one left. The scope is cancelled at the end so the collector stops.
 */
package shell

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import org.robolectric.RuntimeEnvironment
import app.auth.LoginAuthViewModel
import app.navigation6.AnalyticsTracker
import app.snackbar.SnackbarHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The navigator the app's Koin graph gives: guarded navigate, failed navigation, back. */
@RunWith(RobolectricTestRunner::class)
class NavigatorTest {
    @After fun stop() { stopKoin() }

    /**
     * A LifecycleOwner frozen at the given state. createUnsafe skips the main-thread checks that
     * LifecycleRegistry makes otherwise.
     */
    private fun owner(state: Lifecycle.State) = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = state }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test fun guardedNavigateFailedNavigateAndBack() {
        val koin = GlobalContext.get()
        val navigator = koin.get<AnalyticsTracker>()
        val controller = NavHostController(RuntimeEnvironment.getApplication())
        // The graph's composable destinations need a ComposeNavigator, and a NavHostController
        // built from a context does not register one.
        controller.navigatorProvider.addNavigator(ComposeNavigator())
        controller.graph = controller.createGraph(startDestination = "home") {
            composable("home") {}
            composable("video") {}
        }
        navigator.attachController(controller)
        var errors = 0
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // With Dispatchers.Unconfined, collection starts inside launch, so each error is counted
        // before navigateToRoute returns.
        scope.launch { koin.get<SnackbarHandler>().errors.collect { errors++ } }

        // An owner only at CREATED does not get the navigation, and the route stays at the start
        // destination.
        navigator.navigateToRoute("video", owner = owner(Lifecycle.State.CREATED))
        assertEquals("home", navigator.currentRoute)

        // A RESUMED owner lets it through, and previousRoute holds the route that was left. The
        // login view model's visible flag is true afterwards.
        navigator.navigateToRoute("video", owner = owner(Lifecycle.State.RESUMED))
        assertEquals("video", navigator.currentRoute)
        assertEquals("home", navigator.previousRoute)
        assertTrue(koin.get<LoginAuthViewModel>().visible.value)

        // An unknown route leaves the current route unchanged and emits exactly one snackbar
        // error.
        navigator.navigateToRoute("missing", owner = owner(Lifecycle.State.RESUMED))
        assertEquals("video", navigator.currentRoute)
        assertEquals(1, errors)

        var closed = false
        // After the first call the route is back at "home". After the second call, a close action
        // has run.
        navigator.setCloseAction { closed = true }
        assertEquals("home", navigator.currentRoute)
        navigator.setCloseAction { closed = true }
        assertTrue(closed)
        // Stops the error collector so it does not outlive the test.
        scope.cancel()
    }
}
