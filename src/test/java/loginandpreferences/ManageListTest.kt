/*
 * Runs the manage-screen observer from the login code against a real PreferencesStateViewModel,
 * and composes the list row content on its own. A JSON template builds each manage screen with the
 * given team objects as its data. A recording AnalyticsContract collects the screens that are
 * tracked. Feeding two different screens shows which part of the observer acts only the first
 * time.
 */
package loginandpreferences

import analytics.Analytics
import androidx.compose.foundation.lazy.LazyColumn
import app.login.compose.ObserveContentCoroutine
import app.login.compose.PageItemContent
import app.menu.MenuMapper
import app.preferences.model.SectionItem
import app.preferences.ui.LoginListState
import app.preferences.ui.PreferencesStateViewModel
import app.screen4.ManageScreen
import app.tracking.events.AnalyticsContract
import composeui.click
import composeui.host
import composeui.texts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The manage-preferences list: a fetched manage screen fills the list state (its following items,
 * their add button, the header's system action) once, and its analytics are sent each time; the
 * list's rows show the followed items and a tap hands over the item's id.
 */
@RunWith(RobolectricTestRunner::class)
class ManageListTest {
    /**
     * Unknown keys are ignored, so the template only has to carry the fields these tests need.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @After fun stop() = stopKoin()

    private fun manageScreen(teams: String) = json.decodeFromString(
        ManageScreen.serializer(),
        """
        {"analytics":{"pageTemplate":"manage"},
         "content":{"header":{"actions":[{"type":"system","action":{"url":"app://edit"},"text":"Edit"}]},
                    "body":{"items":[{"type":"setup-preferences:manage:following","title":"Following",
                                      "data":[$teams],
                                      "button":{"action":{"url":"app://add"},"text":"Add more"}}]},
                    "footer":{}}}
        """,
    )

    /**
     * ObserveContentCoroutine yields a suspend block. The cast lets it be invoked inside
     * runBlocking, so it has finished by the time apply returns.
     */
    @Suppress("UNCHECKED_CAST")
    private fun apply(state: PreferencesStateViewModel, screen: ManageScreen, sent: Sent) = runBlocking {
        (ObserveContentCoroutine(state, screen, sent, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }

    /** The analytics sent for the screens. */
    private class Sent : AnalyticsContract {
        /**
         * Only track(analytics) records anything; the other calls are ignored.
         */
        val tracked = mutableListOf<Analytics?>()
        override fun track(action: String, analytics: Analytics?) {}
        override fun track(analytics: Analytics?) { tracked += analytics }
        override fun trackEvent(action: String, analytics: Analytics?) {}
        override fun trackAction(clickTracking: String, analytics: Analytics?) {}
        override fun trackLinkClick(clickTracking: String, analytics: Analytics?) {}
        override fun trackPageView(analytics: Analytics?) {}
    }

    @Test fun aManageScreenFillsTheListOnceAndIsTrackedEachTime() {
        val state = PreferencesStateViewModel(MenuMapper())
        val sent = Sent()
        apply(state, manageScreen("""{"id":"7","title":"Arsenal"},{"id":"8","title":"Chelsea"}"""), sent)
        // The second screen carries other teams, yet the state checked below still holds the first
        // screen's two.
        apply(state, manageScreen("""{"id":"9","title":"Fulham"}"""), sent)

        // Every value comes from the first screen: the section title, the button text, the header
        // action's text, its data items, and then false.
        val expected = LoginListState("Following", "Add more", "Edit", listOf(SectionItem("7", "Arsenal"), SectionItem("8", "Chelsea")), false)
        assertEquals(expected, state.uiState.value)
        assertEquals(listOf("manage", "manage"), sent.tracked.map { it?.pageTemplate })
    }

    @Test fun theListRowsShowTheItemsAndATapHandsOverItsId() {
        val items = listOf(SectionItem("7", "Arsenal"), SectionItem("8", "Chelsea"))
        val tapped = mutableListOf<String>()
        // PageItemContent returns the row composable for an index, and its last lambda receives
        // the tapped item's id.
        val content = PageItemContent(items, LoginListState(sections = items)) { tapped += it }
        // Each LazyColumn item calls the row content with its item scope and its index.
        val activity = host { LazyColumn { items(items.size) { content(this, it) } } }

        assertEquals(listOf("Arsenal", "Chelsea"), texts(activity))
        click(activity, "Chelsea")
        assertEquals(listOf("8"), tapped)
    }
}
