/*
 * Builds a row renderer from SectionItemsContent, places it in a LazyColumn inside a hosted
 * activity, and taps one row by its text. The tap is checked in two places: the sections held in
 * PreferencesStateViewModel's uiState, and PreferencesViewModel2's selectedItems. Both start with
 * the same two ids. Screens, data and saving are given objects whose flows are empty, so only the
 * tap changes state.
 */
package app.preferences

import androidx.compose.foundation.lazy.LazyColumn
import app.auth.DefaultAuthSession
import app.login.compose.SectionItemsContent
import app.menu.MenuMapper
import app.preferences.model.SectionItem
import app.preferences.ui.LoginListState
import app.preferences.ui.PreferenceDataSource
import app.preferences.ui.PreferencesStateViewModel
import app.preferences.ui.PreferencesViewModel2
import app.saving.PreferenceSaver
import app.screen2.ScreenSource
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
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
import org.robolectric.RobolectricTestRunner
import sport.common.domain.ConfigState

/**
 * The manage list's rows: each followed item shows its title, and tapping one takes it off the
 * list and out of the chosen items.
 */
@RunWith(RobolectricTestRunner::class)
class ManageSectionRemoveTest {
    /**
     * Stops any Koin context started while the test ran, so the next test starts without it.
     */
    @After fun stopApp() = org.koin.core.context.stopKoin()

    /**
     * Answers every screen request with an empty flow, so PreferencesViewModel2 never gets a
     * screen to load.
     */
    private object NoScreens : ScreenSource {
        override fun fetchScreen(url: String): Flow<ConfigState<Screen>> = emptyFlow()
        override fun fetchPreferenceScreens(url: String): Flow<ConfigState<EntityPreferenceScreen>> = emptyFlow()
        override fun fetchWebScreen(url: String): Flow<ConfigState<WebScreen>> = emptyFlow()
    }

    @Test
    fun tappingAFollowedItemRemovesIt() {
        val items = listOf(SectionItem("football", "Football"), SectionItem("tennis", "Tennis"))
        val listState = PreferencesStateViewModel(MenuMapper())
        listState.uiState.value = LoginListState(title = "Manage", sections = items)
        val preferences = PreferencesViewModel2(NoScreens, object : PreferenceDataSource { override val screenStates: Flow<Any?> = emptyFlow() },
            object : PreferenceSaver { override fun save(screenName: String, preferences: List<String>): Flow<ConfigState<*>> = emptyFlow() },
            DefaultAuthSession())
        preferences.selectedItems = listOf("football", "tennis")
        // The returned row is invoked with a lazy item scope and an index, and the LazyColumn
        // below calls it once per item.
        val row = SectionItemsContent(items, listState.uiState.value as LoginListState, listState, preferences)

        val activity = host { LazyColumn { items(items.size) { index -> row(this, index) } } }
        assertTrue(texts(activity).containsAll(listOf("Football", "Tennis")))

        click(activity, "Tennis")
        // Only Tennis was tapped, so Football stays in both the section list and the selected ids.
        assertEquals(listOf(SectionItem("football", "Football")), (listState.uiState.value as LoginListState).sections)
        assertEquals(listOf("football"), preferences.selectedItems.toList())
    }
}
