/*
 * Checks LoginAccessCollector against a fake navigator. The collector emits SurveyAnswer values
 * for one intercept from a LoginStateProvider built on that navigator, stored preferences and a
 * DefaultAuthSession. The first answer is true while the route is Home. Navigating to the login
 * destination calls the registered listeners and must yield false. After cancelling and joining
 * the collector, no listener may remain registered.
 */
package app.survey2

import app.auth.DefaultAuthSession
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import app.navigation6.AnalyticsTracker
import app.preferences.PreferencesHolder
import app.surveymodel.SurveyAnswer
import com.sky.sport.group.destinations.domain.LoginDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The survey's login gate: allowed on an ordinary route when logged in, refused once the login route opens. */
@RunWith(RobolectricTestRunner::class)
class LoginAccessCollectorTest {
    /**
     * Minimal AnalyticsTracker whose only behaviour is keeping the current route and calling the
     * registered listeners on navigate; its other members do nothing.
     */
    private class Navigator : AnalyticsTracker {
        val listeners = mutableListOf<LoginStateListener>()
        override var currentRoute: String? = "Home"
        override val previousRoute: String? = null
        override val currentUrl: String = ""
        override fun canNavigateBack() = false
        override fun attachController(controller: NavController) {}
        override fun addListener(listener: LoginStateListener) { listeners.add(listener) }
        override fun removeListener(listener: LoginStateListener) { listeners.remove(listener) }
        /**
         * Listeners are called on a copy of the list, so a listener that removes itself during the
         * call does not disturb the iteration.
         */
        override fun navigate(route: Any) {
            currentRoute = route.toString()
            listeners.toList().forEach { it(NavDestination("test")) }
        }
        override fun hasRoute(route: String) = false
        override fun setCloseAction(closeApp: () -> Unit) {}
        override fun shouldAllowClose(lifecycleOwner: LifecycleOwner?, b: Boolean) = false
        override fun navigateToRoute(route: String, launchSingleTop: NavOptions?, setWelvaZoContentIfNecessary: () -> Unit, isFordeNavigate: Boolean, owner: LifecycleOwner?) {}
    }

    @Test fun surveyIsAllowedUntilTheLoginRouteOpens() {
        val navigator = Navigator()
        val preferences = PreferencesHolder(RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE))
        val seen = mutableListOf<SurveyAnswer?>()
        runBlocking {
            // Unconfined runs the collector eagerly on this thread, so its first answer and its
            // listener registration happen before the waits below.
            val job = launch(Dispatchers.Unconfined) {
                LoginAccessCollector(LoginStateProvider(navigator, preferences, DefaultAuthSession()), "intercept").invoke(FlowCollector { seen.add(it) }, true)
            }
            withTimeout(2000) { while (seen.isEmpty()) delay(10) }
            // The route is the login destination's qualified class name plus a path; after this
            // navigation the collector is expected to emit false.
            navigator.navigate(LoginDestination::class.qualifiedName + "/login")
            withTimeout(2000) { while (seen.size < 2) delay(10) }
            job.cancel()
            // join waits until cancellation, including the collector's cleanup, has finished, so
            // the listener check below sees the final state.
            job.join()
        }
        assertEquals(listOf(SurveyAnswer("intercept", true), SurveyAnswer("intercept", false)), seen)
        assertTrue(navigator.listeners.isEmpty())
    }
}
