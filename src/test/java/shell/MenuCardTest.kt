/*
 * Renders MenuCardRenderer inside a themed Card for one fixed five-entry section, once signed out
 * and once signed in, and compares the texts on screen. The signed-out test loads an auth session
 * and a navigator whose navigate only records the route. A tap on "Sign in" can then be checked as
 * a LoginDestination without a real nav controller. Koin is stopped after each test so modules
 * loaded by one test do not reach the next.
 */
package shell

import analytics.Analytics
import androidx.compose.material3.Card
import androidx.compose.runtime.currentComposer
import app.auth.AuthSession
import app.auth.DefaultAuthSession
import app.home.MenuCardRenderer
import app.navigation4.Browser
import app.navigation6.AnalyticsTracker
import app.navigation6.TestNavigationHost
import app.tracking.events.AnalyticsViewModel
import com.sky.sport.analyticsui.presentation.MockAnalyticTrackerContract
import com.sky.sport.group.destinations.domain.LoginDestination
import composeui.click
import composeui.host
import composeui.texts
import tilesandtables.AppThemed
import kotlinx.coroutines.Dispatchers
import menu.CustomAction
import menu.MenuSection
import menu.SystemAction
import menu.SystemActionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import screens.ScreenStateHolder

/** A "more" menu card: sign-in entries when signed out, subscription management when signed in; a tap runs the entry. */
@RunWith(RobolectricTestRunner::class)
class MenuCardTest {
    /**
     * Clears the global Koin context, so the modules that signedOutShowsSignInAndATapOpensTheLogin
     * loads are gone before the next test runs.
     */
    @After fun stop() { stopKoin() }

    /**
     * Filled only by the recording navigator's navigate. JUnit 4 builds a new test instance per
     * method, so each test starts with an empty list.
     */
    private val routes = mutableListOf<Any>()

    /**
     * Five entries; the assertions pin the visible ones. Signed out: Sign in, Register,
     * Notifications. Signed in: Manage, Notifications. The CustomAction "Hidden" shows in neither
     * state.
     */
    private val section = MenuSection(listOf(
        SystemAction(SystemActionType.Login, "Sign in", Analytics()),
        SystemAction(SystemActionType.Register, "Register", Analytics()),
        SystemAction(SystemActionType.OpenWebSubscriptionManagement, "Manage", Analytics(), Browser("https://example.com/subs")),
        SystemAction(SystemActionType.ManageNotifications, "Notifications"),
        CustomAction("Hidden"),
    ))

    /**
     * The renderer is a composable lambda object called directly. Its invoke gets the Card's
     * content scope, the current composer and 0, so the card draws only this section with no
     * surrounding screen.
     */
    private fun show(signedIn: Boolean) = host {
        AppThemed {
            Card {
                MenuCardRenderer(
                    section, signedIn, AnalyticsViewModel(MockAnalyticTrackerContract(), Dispatchers.Unconfined), ScreenStateHolder(),
                    "more", {}, {},
                ).invoke(this, currentComposer, 0)
            }
        }
    }

    @Test fun signedOutShowsSignInAndATapOpensTheLogin() {
        loadKoinModules(module {
            single<AuthSession> { DefaultAuthSession() }
            // Every AnalyticsTracker member is delegated to TestNavigationHost except navigate,
            // which only appends the route to routes for the assertion below.
            single<AnalyticsTracker> { object : AnalyticsTracker by TestNavigationHost() { override fun navigate(route: Any) { routes += route } } }
        })
        val activity = show(signedIn = false)
        // The order matches the section's order with the signed-in-only and custom entries
        // dropped.
        assertEquals(listOf("Sign in", "Register", "Notifications"), texts(activity))

        click(activity, "Sign in")
        // single() fails unless exactly one navigation happened, so the tap must navigate once and
        // to a LoginDestination.
        assertEquals(LoginDestination::class, routes.single()::class)
    }

    @Test fun signedInShowsSubscriptionManagement() {
        // The signed-in state swaps the two sign-in entries for subscription management, while
        // Notifications stays in both states.
        assertEquals(listOf("Manage", "Notifications"), texts(show(signedIn = true)))
    }
}
