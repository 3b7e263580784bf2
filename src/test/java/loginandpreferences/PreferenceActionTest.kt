/*
 * Composes a hand-built PreferenceAction inside SkyGlobal in a hosted activity. The action is
 * given a home-type EntityPreferenceScreen with a single Football entry. The test checks that the
 * entry's text is rendered and that a click reaches the dismiss lambda. The view model's screen
 * source, state source and saver all return empty flows, so the only content on screen comes from
 * the screen passed to the action. stopKoin runs after each test so the next one starts with no
 * global Koin context.
 */
package loginandpreferences

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.auth.DefaultAuthSession
import app.menu.MenuMapper
import app.peldalio.PreferenceAction
import app.preferences.ui.PreferenceDataSource
import app.preferences.ui.PreferencesStateViewModel
import app.preferences.ui.PreferencesViewModel2
import app.saving.PreferenceSaver
import app.screen2.ScreenSource
import app.screen4.DefaultScreenId
import app.screen4.HomeScreen
import app.screen4.PreferenceScreenType
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.group.ui.ui.SkyGlobal
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import composeui.advance
import composeui.click
import composeui.host
import composeui.texts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import sport.common.domain.ConfigState

/** The explicit-preferences restart block replays the preferences screen with the screen it holds; its back button runs the held dismiss. */
@RunWith(RobolectricTestRunner::class)
class PreferenceActionTest {
    @After fun stop() { stopKoin() }

    /**
     * Every fetch returns emptyFlow, so this source never gives the view model a screen, a
     * preference screen or a web screen.
     */
    private object NoScreens : ScreenSource {
        override fun fetchScreen(url: String): Flow<ConfigState<Screen>> = emptyFlow()
        override fun fetchPreferenceScreens(url: String): Flow<ConfigState<EntityPreferenceScreen>> = emptyFlow()
        override fun fetchWebScreen(url: String): Flow<ConfigState<WebScreen>> = emptyFlow()
    }

    @Test fun replaysThePreferencesScreen() {
        val home = HomeScreen(items = listOf(Component.EntityButtonPreference("football", "Football")))
        // The id marks the screen as the home type, and its list holds only home, so Football is
        // the one entry the test looks for.
        val screen = EntityPreferenceScreen(DefaultScreenId(PreferenceScreenType.PREFERENCE_SCREEN_HOME, "https://127.0.0.1/save"), listOf(home))
        val preferences = PreferencesViewModel2(NoScreens, object : PreferenceDataSource { override val screenStates: Flow<Any?> = emptyFlow() },
            object : PreferenceSaver { override fun save(screenName: String, preferences: List<String>): Flow<ConfigState<*>> = emptyFlow() },
            DefaultAuthSession())
        // Collects one entry each time the dismiss lambda runs (the action's eighth argument), so
        // the final assertion also proves it ran exactly once.
        val dismissed = mutableListOf<String>()
        val action = PreferenceAction(
            16f, preferences, PreferencesStateViewModel(MenuMapper()), "", { "back" }, { "continue" }, { it }, { dismissed += "dismiss" },
            Modifier, null, null, null, screen, null, 0, 0,
        )
        // Under the app's theme, as MainActivity shows it (the entries' round buttons read it).
        val activity = host { SkyGlobal(darkTheme = false) { action.invoke(currentComposer, 0) } }
        advance(200)
        // On failure the message lists every text shown, which tells a missing entry apart from a
        // blank screen.
        assertTrue(texts(activity).toString(), "Football" in texts(activity))
        // The click must land on a control that calls the dismiss lambda; the class comment names
        // that control as the back button.
        click(activity)
        assertEquals(listOf("dismiss"), dismissed)
    }
}
