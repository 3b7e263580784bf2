/*
 * Builds AuthDestinationHandler for login and sign-up destinations and records each callback in
 * steps to check their order. The order is start, the login state reset (login only), the page
 * view, navigation, then completion. The tracker and login state only append to steps. The login
 * destination joins the state's environment and the event's local page name.
 */
package dataservices

import analytics.Analytics
import analytics.AnalyticsSub
import app.auth.navigation.AuthDestinationHandler
import app.tracking.events.AnalyticsViewModel
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import com.sky.sport.analyticsui.presentation.MockAnalyticTrackerContract
import com.sky.sport.group.destinations.domain.LoginDestination
import com.sky.sport.group.destinations.domain.SignUpDestination
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import state.LoginState

/** The auth handlers: sign-in resets the login state, both track and open their flow from the event's page. */
@RunWith(RobolectricTestRunner::class)
class AuthDestinationHandlerTest {
    @After fun stop() { stopKoin() }

    private val steps = mutableListOf<String>()
    /**
     * Delegates everything to MockAnalyticTrackerContract but overrides trackPageView to record
     * "tracked".
     */
    private val tracker = object : AnalyticsTrackerContract by MockAnalyticTrackerContract() {
        override suspend fun trackPageView(analytics: Analytics, clickId: String, eventType: String) {
            steps += "tracked"
        }
    }
    private val loginState = object : LoginState {
        override val environment = "stage"
        override fun reset() { steps += "reset" }
    }

    @Test
    fun loginResetsTracksThenNavigatesFromTheLocalPage() {
        val opened = mutableListOf<LoginDestination>()
        // The destination type follows navigateTo's parameter type, here LoginDestination.
        val handler = AuthDestinationHandler(
            onStart = { steps += "start" },
            authViewModelState = loginState,
            analyticsViewModel = AnalyticsViewModel(tracker, Dispatchers.Unconfined),
            onComplete = { steps += "complete" },
            navigateTo = { destination: LoginDestination -> steps += "navigate"; opened += destination },
        )

        // Group page "group", local page "football": the destination uses the local one, giving
        // "stage/football".
        handler(Analytics(group = AnalyticsSub(pageName = "group"), local = AnalyticsSub(pageName = "football")))

        assertEquals(listOf("start", "reset", "tracked", "navigate", "complete"), steps)
        assertEquals(listOf(LoginDestination("stage/football")), opened)
    }

    @Test
    fun signUpKeepsTheLoginStateAndNamesNoPageWhenTheEventHasNone() {
        val opened = mutableListOf<SignUpDestination>()
        val handler = AuthDestinationHandler(
            onStart = { steps += "start" },
            analyticsViewModel = AnalyticsViewModel(tracker, Dispatchers.Unconfined),
            authViewModelState = loginState,
            onComplete = { steps += "complete" },
            navigateTo = { destination: SignUpDestination -> steps += "navigate"; opened += destination },
        )

        // An empty Analytics has no local page, so the destination carries null. No "reset" is
        // expected in the sign-up flow.
        handler(Analytics())

        assertEquals(listOf("start", "tracked", "navigate", "complete"), steps)
        assertEquals(listOf(SignUpDestination(null)), opened)
    }
}
