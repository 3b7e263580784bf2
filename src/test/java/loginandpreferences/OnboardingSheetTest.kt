/*
 * Composes PageSheetContent for a hand-built onboarding screen inside a ConstraintLayout, then
 * checks its text, its footer measurement, a footer click and the close button. The view model
 * gets sources that emit nothing and a token store on a private shared-preferences file, so no
 * data is loaded and the screen comes only from the route object. A recording session listener, a
 * shared expanded flag and a dismiss counter let the test see what each interaction did.
 */
package loginandpreferences

import actions.Action
import actions.SystemAction
import analytics.Analytics
import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.constraintlayout.compose.ConstraintLayout
import app.auth.token.SharedPreferencesTokenStorage
import app.login.compose.PageSheetContent
import app.navigation4.ModalContent
import app.preferences.OnboardingText
import app.preferences.ui.LoginScreenState
import app.preferences.ui.PreferenceDataSource
import app.preferences.ui.PreferencesViewModel2
import app.saving.PreferenceSaver
import app.screen2.ScreenSource
import app.screen4.Body
import app.screen4.Content
import app.screen4.Footer
import app.screen4.Header
import app.screen4.OnBoardingScreen
import app.screen4.SearchHeader
import app.session2.SessionListener
import app.theme.LocalWindowStyles
import app.theme.WindowStyles
import app.tracking.events.AnalyticsContract
import com.sky.sport.common.domain.peldalio.screen.PrefsHeaderType
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.group.destinations.domain.LoginDestinations
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import composeui.click
import composeui.host
import composeui.idle
import composeui.nodes
import composeui.texts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import navigation.NavigationTarget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sport.common.domain.ConfigState

/**
 * The onboarding sheet (PageSheetContent, a ConstraintLayout body) shows its top bar, the page's
 * header, body and footer; a footer choice goes to the session listener and expands the sheet,
 * and the top bar's close dismisses it.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingSheetTest {
    @After fun stopApp() = org.koin.core.context.stopKoin()

    /**
     * Every tracking call is ignored.
     */
    private val tracker = object : AnalyticsContract {
        override fun track(action: String, analytics: Analytics?) {}
        override fun track(analytics: Analytics?) {}
        override fun trackEvent(action: String, analytics: Analytics?) {}
        override fun trackAction(clickTracking: String, analytics: Analytics?) {}
        override fun trackLinkClick(clickTracking: String, analytics: Analytics?) {}
        override fun trackPageView(analytics: Analytics?) {}
    }

    /**
     * Holds every action the sheet hands to onItemSelected, in order.
     */
    private val picked = mutableListOf<Action>()
    /**
     * Only onItemSelected does anything. validate always answers true, and getSession always
     * answers null.
     */
    private val listener = object : SessionListener {
        override fun onMessageReceived(event: Analytics?, complete: Function0<*>?) = Unit
        override fun onMessageSent(event: Analytics?, complete: Function0<*>?) = Unit
        override fun clear() = Unit
        override fun validate(events: MutableList<Any?>?) = true
        override fun getSession(): ModalContent? = null
        override fun setSession(modalContent: ModalContent?) = Unit
        override fun onLogout() = Unit
        override fun startLogin(analytics: Analytics, navigate: Function1<in LoginDestinations, Unit>) = Unit
        override fun onItemSelected(item: Action) { picked += item }
    }

    /**
     * Every source emits an empty flow, so no screen, preference state or save result ever
     * arrives.
     */
    private val viewModel = PreferencesViewModel2(
        object : ScreenSource {
            override fun fetchScreen(url: String): Flow<ConfigState<Screen>> = emptyFlow()
            override fun fetchPreferenceScreens(url: String): Flow<ConfigState<EntityPreferenceScreen>> = emptyFlow()
            override fun fetchWebScreen(url: String): Flow<ConfigState<WebScreen>> = emptyFlow()
        },
        object : PreferenceDataSource { override val screenStates: Flow<Any?> = emptyFlow() },
        object : PreferenceSaver { override fun save(screenName: String, preferences: List<String>): Flow<ConfigState<*>> = emptyFlow() },
        SharedPreferencesTokenStorage(RuntimeEnvironment.getApplication().getSharedPreferences("onboarding", Context.MODE_PRIVATE)),
    )

    @Test
    fun sheetShowsItsSectionsAndPassesOnTheFooterChoice() {
        // This is the footer's one action, and the test later checks that the listener received an
        // equal object.
        val getStarted = SystemAction(NavigationTarget("app://preferences"), "Get started")
        val route = OnBoardingScreen(
            Analytics(pageTemplate = "onboarding"),
            Content(
                header = Header(listOf(SearchHeader(PrefsHeaderType.Title, "Follow your sports"))),
                body = Body(listOf(OnboardingText("Pick the teams you follow"))),
                footer = Footer(listOf(getStarted)),
            ),
        )
        // Its footerHeight is read after composition and must then be above zero.
        val state = LoginScreenState()
        val expanded = mutableStateOf(false)
        var dismissed = 0
        val activity = host {
            // Phone-sized window styles are provided to the sheet through LocalWindowStyles.
            CompositionLocalProvider(LocalWindowStyles provides WindowStyles(isTablet = false, isLargeScreen = false, isCompact = false)) {
                ConstraintLayout(Modifier.fillMaxSize()) {
                    // The call returns a composable that is invoked at once inside the
                    // ConstraintLayout scope, which is passed as `this`. The expanded state, the
                    // dismiss counter and the route are among its arguments.
                    PageSheetContent(
                        remember { mutableStateOf(Unit) }, this, {}, false, viewModel, tracker, listener, {},
                        state, expanded, { dismissed++ }, route, false, {},
                    )()
                }
            }
        }

        assertTrue(texts(activity).containsAll(listOf("Follow your sports", "Pick the teams you follow", "Get started", "Close")))
        // A positive height shows that the footer was laid out.
        assertTrue(state.footerHeight.intValue > 0)

        click(activity, "Get started")
        assertEquals(listOf<Action>(getStarted), picked)
        // Besides passing the choice on, the click set the shared expanded state.
        assertTrue(expanded.value)

        // The close button is found as the first clickable node that has a child whose description
        // contains "Close". Its action is then run directly.
        nodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Close") }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // idle() lets the click settle before the dismiss count is read.
        idle()
        assertEquals(1, dismissed)
    }
}
