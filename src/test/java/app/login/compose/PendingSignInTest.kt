/*
 * Builds a preferences view model over screen, preference and saver sources that all return empty
 * flows, plus a token store in shared preferences. It runs the login-state collector against a
 * fixed onboarding route. The route body holds a search editor and a popular-picks section, which
 * the collector turns into the prompt state and search text. Saved tokens make a session count as
 * signed in, and a recording tracker keeps the page views.
 */
package app.login.compose

import analytics.Analytics
import android.content.Context
import app.auth.token.SharedPreferencesTokenStorage
import app.preferences.Popular
import app.preferences.SearchEditorMaster
import app.preferences.model.LoginPromptType
import app.preferences.model.PromptState
import app.preferences.model.SectionItem
import app.preferences.ui.LoginScreenState
import app.preferences.ui.PreferenceDataSource
import app.preferences.ui.PreferencesViewModel2
import app.saving.PreferenceSaver
import app.screen2.ScreenSource
import app.screen4.Body
import app.screen4.Content
import app.screen4.Footer
import app.screen4.OnBoardingScreen
import app.screen4.PreferenceScreenType
import app.tracking.events.AnalyticsContract
import com.sky.sport.common.domain.screen.Component.EntityButtonPreference
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import login.TokensNotRefreshable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sport.common.domain.ConfigState

/**
 * The onboarding screen's start: the sign-in prompt is seeded from the popular picks of the route
 * body, a sign-in started from the prompt is finished once the session holds tokens (a modal
 * sign-in goes on to save, a text sign-in goes home), and the page view is tracked every time.
 */
@RunWith(RobolectricTestRunner::class)
class PendingSignInTest {
    @After fun stopApp() = org.koin.core.context.stopKoin()

    /**
     * JUnit makes a new instance for each test, so pageViews starts empty per test and collects
     * page views from every collector run within it.
     */
    private val pageViews = mutableListOf<Analytics?>()
    /**
     * Only trackPageView records anything; the other tracking calls do nothing.
     */
    private val tracker = object : AnalyticsContract {
        override fun track(action: String, analytics: Analytics?) {}
        override fun track(analytics: Analytics?) {}
        override fun trackEvent(action: String, analytics: Analytics?) {}
        override fun trackAction(clickTracking: String, analytics: Analytics?) {}
        override fun trackLinkClick(clickTracking: String, analytics: Analytics?) {}
        override fun trackPageView(analytics: Analytics?) { pageViews += analytics }
    }

    /**
     * Every fetch returns a flow that completes without emitting, so no fetched screen reaches the
     * view model.
     */
    private object NoScreens : ScreenSource {
        override fun fetchScreen(url: String): Flow<ConfigState<Screen>> = emptyFlow()
        override fun fetchPreferenceScreens(url: String): Flow<ConfigState<EntityPreferenceScreen>> = emptyFlow()
        override fun fetchWebScreen(url: String): Flow<ConfigState<WebScreen>> = emptyFlow()
    }

    private val football = EntityButtonPreference("football", "Football")
    private val analytics = Analytics(pageTemplate = "onboarding")
    private val route = OnBoardingScreen(
        analytics,
        Content(
            body = Body(listOf(
                SearchEditorMaster("Search", "Results", "No results", emptyList()),
                Popular("Popular picks", listOf(football)),
            )),
            footer = Footer(),
        ),
    )

    /**
     * Each call uses its own preferences file, so stored tokens stay separate per session; a
     * signed-in session saves an access token with null as the second argument.
     */
    private fun session(name: String, signedIn: Boolean) =
        SharedPreferencesTokenStorage(RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)).also {
            if (signedIn) it.saveTokens(TokensNotRefreshable("access", null))
        }

    private fun viewModel(session: SharedPreferencesTokenStorage) = PreferencesViewModel2(
        NoScreens,
        object : PreferenceDataSource { override val screenStates: Flow<Any?> = emptyFlow() },
        object : PreferenceSaver { override fun save(screenName: String, preferences: List<String>): Flow<ConfigState<*>> = emptyFlow() },
        session,
    )

    @Test fun modalSignInGoesOnToSaveOnceSignedIn() {
        val state = LoginScreenState()
        val viewModel = viewModel(session("modal", signedIn = true))
        viewModel.setSignInState(LoginPromptType.MODAL_SIGN_IN)
        var wentHome = false

        // Passing the runBlocking scope means any coroutines the collector launches there finish
        // before runBlocking returns and the assertions run.
        runBlocking { LoginStateCollector(state, route, viewModel, { wentHome = true }, tracker).invoke(this) }

        // The prompt takes the Popular section's title and maps each entity button to a section
        // item with the same two strings, here football and Football.
        assertEquals(PromptState("Popular picks", listOf(SectionItem("football", "Football"))), state.promptState.value)
        assertEquals("Search", state.searchEditorMaster?.text)
        assertEquals(PreferenceScreenType.PREFERENCE_SCREEN_SAVE, viewModel.screenId.value)
        assertEquals(false, wentHome)
        // Exactly one page view is tracked, carrying the route's own analytics.
        assertEquals(listOf<Analytics?>(analytics), pageViews)
    }

    @Test fun textSignInGoesHomeButNothingHappensWhileSignedOut() {
        val signedOut = viewModel(session("signed-out", signedIn = false))
        signedOut.setSignInState(LoginPromptType.TEXT_SIGN_IN)
        var wentHome = 0
        runBlocking { LoginStateCollector(LoginScreenState(), route, signedOut, { wentHome++ }, tracker).invoke(this) }
        // With no tokens stored, nothing navigates: the home callback is not called and the screen
        // id stays null.
        assertEquals(0, wentHome)
        assertNull(signedOut.screenId.value)

        val signedIn = viewModel(session("text", signedIn = true))
        signedIn.setSignInState(LoginPromptType.TEXT_SIGN_IN)
        runBlocking { LoginStateCollector(LoginScreenState(), route, signedIn, { wentHome++ }, tracker).invoke(this) }
        // wentHome counts across both runs, so 1 means only the signed-in run went home; pageViews
        // reaches 2 because each run tracked one.
        assertEquals(1, wentHome)
        assertNull(signedIn.screenId.value)
        assertEquals(2, pageViews.size)
    }

    @Test fun promptIsRebuiltFromTheStoredPopularPicksOnly() {
        val empty = LoginScreenState()
        // A state the collector never filled leaves the prompt null.
        UpdatePromptState(empty).invoke()
        assertNull(empty.promptState.value)

        val state = LoginScreenState()
        runBlocking { LoginStateCollector(state, route, viewModel(session("prompt", signedIn = false)), {}, tracker).invoke(this) }
        // The prompt is cleared by hand after the collector set it, so the rebuilt value can only
        // come from what the state kept of the popular picks.
        state.promptState.value = null
        UpdatePromptState(state).invoke()
        assertEquals(PromptState("Popular picks", listOf(SectionItem("football", "Football"))), state.promptState.value)
    }
}
