/*
 * Builds a PreferencesViewModel2 whose screen, data and save sources all return empty flows, seeds
 * its initial items and UI state by hand, and calls a CallbackHandler twice on the same item. The
 * checks show that the handler flips the item's selection in uiState and forwards each toggle to
 * the PreferencesActions callback. They also show that hasChanges turns false again once the items
 * match initialItems.
 */
package tilesandtables

import app.auth.DefaultAuthSession
import app.bravolia.CallbackHandler
import app.preferences.ui.PreferenceDataSource
import app.preferences.ui.PreferenceListItem
import app.preferences.ui.PreferenceListState
import app.preferences.ui.PreferencesActions
import app.preferences.ui.PreferencesViewModel2
import app.saving.PreferenceSaver
import app.screen2.ScreenSource
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sport.common.domain.ConfigState

/** The preference list's toggle callback flips one item and tracks whether the list left its first state. */
@RunWith(RobolectricTestRunner::class)
class CallbackHandlerTest {
    /**
     * Stops Koin after the test so the next test can start its own.
     */
    @After fun stopApp() = org.koin.core.context.stopKoin()

    /**
     * Every fetch returns an empty flow, so no loaded screen replaces the state set by hand.
     */
    private object NoScreens : ScreenSource {
        override fun fetchScreen(url: String): Flow<ConfigState<Screen>> = emptyFlow()
        override fun fetchPreferenceScreens(url: String): Flow<ConfigState<EntityPreferenceScreen>> = emptyFlow()
        override fun fetchWebScreen(url: String): Flow<ConfigState<WebScreen>> = emptyFlow()
    }

    @Test fun toggleFlipsTheItemAndTwiceClearsHasChanges() {
        val source = object : PreferenceDataSource { override val screenStates: Flow<Any?> = emptyFlow() }
        val saver = object : PreferenceSaver { override fun save(screenName: String, preferences: List<String>): Flow<ConfigState<*>> = emptyFlow() }
        val viewModel = PreferencesViewModel2(NoScreens, source, saver, DefaultAuthSession())
        val football = PreferenceListItem("football", PreferenceListItem.State(false))
        val golf = PreferenceListItem("golf", PreferenceListItem.State(true))
        // initialItems and uiState start equal, so hasChanges begins false.
        viewModel.initialItems = listOf(football, golf)
        viewModel.uiState.value = PreferenceListState(listOf(football, golf))
        val toggled = mutableListOf<String>()
        // The actions callback records the id of each toggled item, giving one entry per call.
        val toggle = CallbackHandler(2, viewModel, PreferencesActions { toggled += it.id })

        // football starts unselected, so it becomes selected while golf keeps its selection.
        toggle(football)
        assertEquals(listOf(true, true), viewModel.uiState.value.items.map { it.state.isSelected })
        assertTrue(viewModel.uiState.value.hasChanges)

        // The argument is still the original unselected football object, yet the item ends up
        // deselected. So the handler flips the item's current state in uiState, not the state
        // carried by the argument.
        toggle(football)
        assertEquals(listOf(false, true), viewModel.uiState.value.items.map { it.state.isSelected })
        assertFalse(viewModel.uiState.value.hasChanges)
        assertEquals(listOf("football", "football"), toggled)
    }
}
