/*
 * Builds a preference screen holding one home screen with two entity-preference entries and
 * renders it with PreferencesScreen. The view model behind it gets a screen source, data source
 * and saver that all return empty flows. The test then reads the semantics tree: the tagged round
 * buttons must appear in entry order and measure 48dp scaled by the display density. Clicking the
 * second entry by its title must leave only that entry's toggle On and only its id in the view
 * model's selected items.
 */
package composeui

import app.di.modules3.ClickTrackingListener
import app.menu.MenuMapper
import app.preferences.ui.PreferencesStateViewModel
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import app.auth.DefaultAuthSession
import app.preferences.ui.PreferenceDataSource
import app.preferences.ui.PreferencesScreen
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import sport.common.domain.ConfigState
import kotlin.math.roundToInt

/**
 * The entity-preference entries of the explicit-preferences page are drawn with the round entity
 * button (ui.entity, its entity-preference kind), 48dp across; a tap on the entry still selects it.
 */
@RunWith(RobolectricTestRunner::class)
class EntityPreferenceButtonTest {
    @After fun stop() { stopKoin() }

    /**
     * Every fetch returns an empty flow, so nothing is fetched; the entries come from the screen
     * handed to PreferencesScreen.
     */
    private object NoScreens : ScreenSource {
        override fun fetchScreen(url: String): Flow<ConfigState<Screen>> = emptyFlow()
        override fun fetchPreferenceScreens(url: String): Flow<ConfigState<EntityPreferenceScreen>> = emptyFlow()
        override fun fetchWebScreen(url: String): Flow<ConfigState<WebScreen>> = emptyFlow()
    }

    @Test fun eachPreferenceShowsItsRoundButtonAndTheEntryTogglesOnTap() {
        val home = HomeScreen(items = listOf(
            Component.EntityButtonPreference("7", "Arsenal"),
            Component.EntityButtonPreference("8", "Chelsea"),
        ))
        val screen = EntityPreferenceScreen(DefaultScreenId(PreferenceScreenType.PREFERENCE_SCREEN_HOME, "https://127.0.0.1/save"), listOf(home))
        val viewModel = PreferencesViewModel2(NoScreens, object : PreferenceDataSource { override val screenStates: Flow<Any?> = emptyFlow() },
            object : PreferenceSaver { override fun save(screenName: String, preferences: List<String>): Flow<ConfigState<*>> = emptyFlow() },
            DefaultAuthSession())
        val activity = host {
            // The last two arguments are resolved by type from the global Koin context.
            SkyGlobal(darkTheme = false) { PreferencesScreen(0.dp, viewModel, PreferencesStateViewModel(MenuMapper()), "", {}, {}, Modifier, ClickTrackingListener(), screen,
                {}, GlobalContext.get().get(), GlobalContext.get().get()) }
        }
        // Runs 12 slices of 16 ms so the screen settles before sizes are read.
        advance(200)
        // Node sizes are in pixels, so 48dp is scaled by density: 48 at density 1, 144 at density
        // 3.
        val side = (48 * activity.resources.displayMetrics.density).roundToInt()
        val buttons = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("EntityPreferenceButton") == true }
        // Each tag is the prefix followed by the entry's id, in the order the home screen lists
        // the items.
        assertEquals(listOf("EntityPreferenceButton7", "EntityPreferenceButton8"), buttons.map { it.config[SemanticsProperties.TestTag] })
        buttons.forEach { assertEquals(side, it.size.width); assertEquals(side, it.size.height) }

        click(activity, "Chelsea")
        advance(100)
        // Toggle states are read in tree order, so Off then On means the first entry stays
        // unselected and the tapped second one is selected.
        val toggles = nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
        assertEquals(listOf(ToggleableState.Off, ToggleableState.On), toggles)
        // Selected items hold entry ids, not titles, so the tapped entry shows up as "8".
        assertEquals(setOf("8"), viewModel.selectedItems.toSet())
    }
}
