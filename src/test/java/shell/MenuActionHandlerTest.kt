/*
 * Invokes MenuActionHandler for one menu action at a time and checks where each entry leads and
 * what is tracked. Sign-in navigates to LoginDestination with the event's page name and tracks
 * "Sign In Started". Subscription management opens its browser url through the UriHandler without
 * navigating. Notification settings start the system app-notification settings activity for this
 * package. Custom entries are tracked under a hierarchy made from "SportApp:more:" and the label,
 * and "Show onboarding" also starts onboarding. Fakes record routes, opened uris and tracked page
 * views in lists that are fresh for each test instance.
 */
package shell

import analytics.Analytics
import analytics.AnalyticsSub
import android.app.Application
import android.provider.Settings
import androidx.compose.ui.platform.UriHandler
import org.robolectric.RuntimeEnvironment
import app.auth.DefaultAuthSession
import app.home.MenuActionHandler
import app.navigation4.Browser
import app.navigation6.AnalyticsTracker
import app.navigation6.TestNavigationHost
import app.tracking.events.AnalyticsViewModel
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import com.sky.sport.analyticsui.presentation.MockAnalyticTrackerContract
import com.sky.sport.group.destinations.domain.LoginDestination
import kotlinx.coroutines.Dispatchers
import menu.CustomAction
import menu.MenuAction
import menu.SystemAction
import menu.SystemActionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import screens.ScreenStateHolder

/** Clicks on the "more" menu's entries: where each one leads and what is tracked. */
@RunWith(RobolectricTestRunner::class)
class MenuActionHandlerTest {
    @After fun stop() { stopKoin() }

    /**
     * Every route passed to navigate, in order.
     */
    private val routes = mutableListOf<Any>()
    /**
     * Every uri given to the fake UriHandler.
     */
    private val opened = mutableListOf<String>()
    private val tracked = mutableListOf<Triple<Analytics, String, String>>()
    private var onboardingStarted = false

    /**
     * Delegates every member to TestNavigationHost except navigate, which only records the route.
     */
    private val router = object : AnalyticsTracker by TestNavigationHost() {
        override fun navigate(route: Any) { routes += route }
    }
    private val tracker = object : AnalyticsTrackerContract by MockAnalyticTrackerContract() {
        // Returns Analytics carrying only the two hierarchy2 values, so tests can read back what
        // the handler passed in.
        override fun createCustomAnalyticsInfo(
            hierarchy1: String, hierarchy2Group: String, hierarchy2Local: String, hierarchy3: String,
            pageNameGroup: String, pageNameLocal: String, experimentTag: String, linkTracking: String,
        ) = Analytics(group = AnalyticsSub(hierarchy2 = hierarchy2Group), local = AnalyticsSub(hierarchy2 = hierarchy2Local))

        // Each page view is kept as an (analytics, click id, event type) triple.
        override suspend fun trackPageView(analytics: Analytics, clickId: String, eventType: String) {
            tracked += Triple(analytics, clickId, eventType)
        }
    }
    private val context = RuntimeEnvironment.getApplication()

    /**
     * "more" is the screen argument the custom hierarchy is built from. The last lambda sets
     * onboardingStarted. Unconfined runs work started on it in the calling thread until it
     * suspends, so the tracked list is filled by the time invoke returns, as the assertions
     * expect.
     */
    private fun click(action: MenuAction) = MenuActionHandler(
        action, DefaultAuthSession(), router, AnalyticsViewModel(tracker, Dispatchers.Unconfined), ScreenStateHolder(),
        "more", object : UriHandler { override fun openUri(uri: String) { opened += uri } }, context,
        {}, { onboardingStarted = true },
    ).invoke()

    @Test fun signInOpensTheLoginFlowFromThePageOfTheEvent() {
        val event = Analytics(local = AnalyticsSub(pageName = "SportApp:more"))
        click(SystemAction(SystemActionType.Login, "Sign in", event))

        // The login destination carries the page name taken from the event's local analytics.
        assertEquals(listOf(LoginDestination("SportApp:more")), routes)
        assertEquals(listOf(Triple(event, "Sign In Started", "Sign In Started")), tracked)
    }

    @Test fun subscriptionManagementOpensItsPageInTheBrowser() {
        click(SystemAction(SystemActionType.OpenWebSubscriptionManagement, "Manage", Analytics(), Browser("https://example.com/subs")))

        // The browser url goes to the UriHandler, and nothing is navigated.
        assertEquals(listOf("https://example.com/subs"), opened)
        assertTrue(routes.isEmpty())
    }

    @Test fun notificationSettingsOpenTheSystemSettingsOfTheApp() {
        click(SystemAction(SystemActionType.ManageNotifications, "Notifications"))

        // Robolectric's shadow application records started activities, and nextStartedActivity
        // takes the one the handler started.
        val intent = Shadows.shadowOf(context).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(context.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test fun anEntryWithoutEventIsTrackedUnderAPathBuiltFromItsLabel() {
        click(CustomAction("Show onboarding"))
        click(CustomAction("Other"))

        assertTrue(onboardingStarted)
        // The fake's group hierarchy2 shows the path passed for each label, in click order.
        assertEquals(listOf("SportApp:more:Show onboarding", "SportApp:more:Other"), tracked.map { it.first.group.hierarchy2 })
        // Custom entries are tracked with the click id "content list impression".
        assertEquals("content list impression", tracked.first().second)
    }
}
