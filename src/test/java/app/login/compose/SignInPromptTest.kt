/*
 * Builds a prompt text in which only the Sign In part carries a link annotation. It creates the
 * prompt action with recording stubs for the hide callback, tracker, login listener and
 * navigation, then taps it at two character offsets. The view model uses empty sources and a
 * default auth session, and its sign-in state is read at the end.
 */
package app.login.compose

import analytics.Analytics
import analytics.AnalyticsSub
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import app.auth.DefaultAuthSession
import app.navigation4.ModalContent
import app.preferences.model.LoginPromptType
import app.preferences.ui.PreferenceDataSource
import app.preferences.ui.PreferencesViewModel2
import app.saving.PreferenceSaver
import app.screen2.ScreenSource
import app.session2.SessionListener
import app.tracking.events.AnalyticsContract
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.group.destinations.domain.LoginDestination
import com.sky.sport.group.destinations.domain.LoginDestinations
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sport.common.domain.ConfigState

/**
 * The sign-in prompt's link: a tap on the annotated "Sign In" hides the prompt, tracks the login
 * (and, for a user not following yet, the link click with the page's name), starts the login and
 * marks the sign-in as started from the text; a tap before the link does nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SignInPromptTest {
    @After fun stopApp() = org.koin.core.context.stopKoin()

    private object NoScreens : ScreenSource {
        override fun fetchScreen(url: String): Flow<ConfigState<Screen>> = emptyFlow()
        override fun fetchPreferenceScreens(url: String): Flow<ConfigState<EntityPreferenceScreen>> = emptyFlow()
        override fun fetchWebScreen(url: String): Flow<ConfigState<WebScreen>> = emptyFlow()
    }

    /**
     * Each tracker call is stored as a prefixed string; the action entry also carries the page
     * link name of the analytics it was given.
     */
    private val tracked = mutableListOf<String>()
    private val tracker = object : AnalyticsContract {
        override fun track(action: String, analytics: Analytics?) = Unit
        override fun track(analytics: Analytics?) = Unit
        override fun trackEvent(action: String, analytics: Analytics?) { tracked += "event:$action" }
        override fun trackAction(clickTracking: String, analytics: Analytics?) { tracked += "action:$clickTracking:${analytics?.page?.linkName}" }
        override fun trackLinkClick(clickTracking: String, analytics: Analytics?) { tracked += "link:$clickTracking" }
        override fun trackPageView(analytics: Analytics?) = Unit
    }

    /**
     * The stub appends the analytics it received and navigates to a login destination built from
     * their content list, which is how routes receives LoginDestination("prompt").
     */
    private val logins = mutableListOf<Analytics>()
    private val login = object : SessionListener {
        override fun onMessageReceived(event: Analytics?, complete: Function0<*>?) = Unit
        override fun onMessageSent(event: Analytics?, complete: Function0<*>?) = Unit
        override fun clear() = Unit
        override fun validate(events: MutableList<Any?>?) = true
        override fun getSession(): ModalContent? = null
        override fun setSession(modalContent: ModalContent?) = Unit
        override fun onLogout() = Unit
        override fun startLogin(analytics: Analytics, navigate: Function1<in LoginDestinations, Unit>) {
            logins += analytics
            navigate(LoginDestination(analytics.contentList))
        }
        override fun onItemSelected(item: actions.Action) = Unit
    }

    /**
     * Only the Sign In characters sit inside the annotation, tagged link with the value sign_in;
     * the lead sentence carries none.
     */
    private val text: AnnotatedString = buildAnnotatedString {
        append("Already followed your favourites? ")
        pushStringAnnotation("link", "sign_in")
        append("Sign In")
        pop()
    }

    @Test
    fun tapOnTheLinkStartsLoginAndATapBeforeItDoesNothing() {
        val viewModel = PreferencesViewModel2(NoScreens, object : PreferenceDataSource { override val screenStates: Flow<Any?> = emptyFlow() },
            object : PreferenceSaver { override fun save(screenName: String, preferences: List<String>): Flow<ConfigState<*>> = emptyFlow() },
            DefaultAuthSession())
        var hidden = 0
        val routes = mutableListOf<LoginDestinations>()
        val loginAnalytics = Analytics(contentList = "prompt")
        val screenAnalytics = Analytics.EMPTY.copy(page = AnalyticsSub(pageName = "onboarding"))
        // The trailing lambda collects every login route the action navigates to.
        val action = SignInPromptAction(text, false, viewModel, { hidden++ }, tracker, loginAnalytics, login, false, screenAnalytics) { routes += it }

        // Offset 3 falls in the plain lead text, outside the annotation, so nothing is hidden,
        // tracked or started.
        action(3)
        assertEquals(0, hidden)
        assertEquals(emptyList<Analytics>(), logins)

        // Two characters into Sign In lands inside the annotated range.
        action(text.text.indexOf("Sign In") + 2)
        // The label joins an empty first part, click, the whole prompt text and the page name with
        // pipes; the trackAction entry repeats it because the page link name equals this label.
        val link = "|click|Already followed your favourites? Sign In|onboarding"
        assertEquals(1, hidden)
        // The order is checked too: the login event first, then the action, then the link click.
        assertEquals(listOf("event:login", "action:$link:$link", "link:$link"), tracked)
        assertEquals(listOf(loginAnalytics), logins)
        assertEquals(listOf<LoginDestinations>(LoginDestination("prompt")), routes)
        assertEquals(LoginPromptType.TEXT_SIGN_IN, viewModel.signInState.value)
    }
}
