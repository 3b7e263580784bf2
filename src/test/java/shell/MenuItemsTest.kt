/*
 * Hosts a LazyColumn with one item per section, and each item calls MenuItemsRenderer with the
 * whole list and its own index. The renderer is signed out and gets a mutable detail state plus a
 * counter callback. One test reads the texts and then taps the detail entry. The tap is checked
 * two ways: detail receives the url that the { it.url } lambda maps from the entry's ScreenDetail,
 * and the opened counter reaches 1.
 */
package shell

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.home.MenuItemsRenderer
import app.tracking.events.AnalyticsViewModel
import com.sky.sport.analyticsui.presentation.MockAnalyticTrackerContract
import footer.FooterState
import composeui.click
import composeui.host
import composeui.texts
import tilesandtables.AppThemed
import kotlinx.coroutines.Dispatchers
import menu.MenuSection
import menu.MenuState
import menu.ScreenDetail
import menu.SystemAction
import menu.SystemActionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import screens.ScreenStateHolder

/**
 * The "more" menu's sections as a lazy list (MenuItemsRenderer): a card per section with the
 * entries for the sign-in state, the footer under the last; a detail entry shows its page.
 */
@RunWith(RobolectricTestRunner::class)
class MenuItemsTest {
    /**
     * Clears the global Koin context after each test.
     */
    @After fun stop() { stopKoin() }

    /**
     * The first section mixes a signed-out entry (Login) with a signed-in one (subscription
     * management). The second holds a ShowDetail entry whose ScreenDetail carries the page url the
     * tap should publish.
     */
    private val sections = listOf(
        MenuSection(listOf(
            SystemAction(SystemActionType.Login, "Sign in"),
            SystemAction(SystemActionType.OpenWebSubscriptionManagement, "Manage"),
        )),
        MenuSection(listOf(SystemAction(SystemActionType.ShowDetail, "Terms", detail = ScreenDetail("Terms", "https://example.com/terms")))),
    )

    @Test fun sectionsThenTheFooterAndADetailEntryShowsItsPage() {
        // Starts as null, so a url in it after the click can only have come from the tap.
        val detail = mutableStateOf<Any?>(null)
        var opened = 0
        val activity = host {
            AppThemed {
                LazyColumn {
                    // Yields indices 0 and 1. The renderer sees the full list with each index, and
                    // the footer text "Version 9.1" appears once, after the last section's
                    // entries.
                    items(sections.size) { index ->
                        MenuItemsRenderer(
                            sections, false, AnalyticsViewModel(MockAnalyticTrackerContract(), Dispatchers.Unconfined), ScreenStateHolder(),
                            MenuState(MenuState.SelectedItem("more")), { it.url }, { opened++ }, {}, FooterState("Version 9.1"), detail,
                        ).invoke(this, index, currentComposer, 0)
                    }
                }
            }
        }
        // Signed out: sign-in shows, subscription management does not; the footer comes last.
        assertEquals(listOf("Sign in", "Terms", "Version 9.1"), texts(activity))

        // Finds the node showing "Terms" and performs a click on it.
        click(activity, "Terms")
        // The detail entry's ScreenDetail passed through the { it.url } mapper, so its url is what
        // lands in the state.
        assertEquals("https://example.com/terms", detail.value)
        // The open callback ran exactly once for the single tap.
        assertEquals(1, opened)
    }
}
