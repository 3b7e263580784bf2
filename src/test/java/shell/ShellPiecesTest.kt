/*
 * Hosts single shell pieces, mostly by invoking their lambda classes with the current composer,
 * and checks their texts, tags, sizes and the callbacks they fire. Each test builds its fixtures
 * inline. Callbacks are plain lists or counters that the assertions read after clicks made through
 * the composeui helpers. The web-view back test needs no composition: it calls the action directly
 * against a NavigationState holding two pushed pages.
 */
package shell

import analytics.Analytics
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import app.theme.AppTheme
import app.theme.LocalAppTheme
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.home.ScreenActionRunner
import app.home.StateDispatcher
import app.navigation3.BackNavigationAction
import app.navigation3.ContentLambda
import app.navigation3.ModalBottomSheetSlot
import app.navigation3.ModalDialogScope
import app.navigation4.Action
import app.navigation4.ActionOption
import app.navigation4.ActionType
import app.navigation4.AppLink
import app.navigation4.Menu
import com.sky.sport.common.utils.defaultAppThemes
import app.navigation4.ContentStyle
import app.navigation4.ContentThemes
import app.navigation4.ContentTitle
import app.navigation4.MenuItem
import app.navigation4.ModalContent
import com.sky.sport.common.domain.navigation.NotificationBody
import app.navigation4.NotificationContent
import app.navigation4.NotificationHeader
import app.navigation4.SegmentedNotifications
import app.navigation4.Text
import app.navigation4.TextStyle
import app.navigation4.TextThemes
import app.navigation4.TopNavItem
import app.tracking.events.AnalyticsViewModel
import com.sky.sport.analyticsui.presentation.MockAnalyticTrackerContract
import com.sky.sport.common.domain.navigation.TopNavTheme
import com.sky.sport.web.domain.NavigationStackModel
import config.ConfigWrapper
import events.NavigationEvent
import composeui.click
import composeui.host
import composeui.nodes
import composeui.texts
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import sport.common.domain.SolidBackgroundColor
import webview.NavigationListener
import webview.NavigationMode
import webview.NavigationState

/** Pieces of the shell drawn through their restart lambdas: a top-nav tab, the skeletons, a menu section, the modal sheet and the web view's back. */
@RunWith(RobolectricTestRunner::class)
class ShellPiecesTest {
    @After fun stop() { stopKoin() }

    @Test fun aTopNavTabShowsItsTextAndRecordsItsWidth() {
        val width = mutableStateOf(0)
        // Colours are given as hex strings, and the same theme object is passed to the lambda
        // twice.
        val theme = TopNavTheme(SolidBackgroundColor("#000000"), text = Text("#FFFFFF", "#888888", "bold", "normal"))
        val item = TopNavItem("Football", Menu(emptyList(), defaultAppThemes()))
        // The width state starts at 0, so a positive value afterwards shows that the drawn title
        // wrote its width back.
        val activity = host { ContentLambda(item, theme, true, width, theme, 0).invoke(currentComposer, 0) }
        assertEquals(listOf("Football"), texts(activity))
        assertTrue(width.value > 0)
    }

    @Test fun theSkeletonsDrawForTheirModifier() {
        val activity = host {
            Column {
                // Each call carries its own test tag, so the three drawn pieces can be told apart
                // and found in order.
                StateDispatcher(Modifier.testTag("image"), 0, 2).invoke(currentComposer, 0)
                StateDispatcher(Modifier.testTag("sheet"), 0, 0).invoke(currentComposer, 0)
                StateDispatcher(Modifier.testTag("row"), 0, 1).invoke(currentComposer, 0)
            }
        }
        val tags = nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        // The tags come back in composition order, with one tagged node for each call.
        assertEquals(listOf("image", "sheet", "row"), tags)
        val image = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "image" }
        // The "image" node must be 16:9 within 1 px. For example, a 1080 px width needs a height
        // of about 607.5.
        assertEquals(image.size.width * 9.0 / 16, image.size.height.toDouble(), 1.0)
    }

    @Test fun aMenuSectionSendsTheNotificationsEntryToTheSettingsAndOthersToTheClick() {
        // A notifications entry with an empty header and body. The wrapper assertion later checks
        // that this same instance was handed over.
        val notifications = SegmentedNotifications(NotificationContent(NotificationHeader(emptyList()), NotificationBody(emptyList())))
        val link = AppLink("skysports://news", "News")
        // The wrapper starts with a null delegate, and clicking Notifications must set it to the
        // entry.
        val wrapper = ConfigWrapper(null)
        val clicked = mutableListOf<Any?>()
        var opened = 0
        val analytics = AnalyticsViewModel(MockAnalyticTrackerContract(), Dispatchers.Unconfined)
        val activity = host {
            // The expected texts are the section title followed by each entry in list order.
            ScreenActionRunner(MenuItem("More", listOf(link, notifications)), true, analytics, wrapper, "more",
                { it: Any? -> clicked += it }, { opened++ }, 0).invoke(currentComposer, 0)
        }
        assertEquals(listOf("More", "News", "Notifications"), texts(activity))
        // A plain link reaches the click callback as the link object itself. It does not call the
        // opener, whose count is only 1 after both clicks.
        click(activity, "News")
        assertEquals(listOf<Any?>(link), clicked)
        // The notifications entry is handed to the wrapper, and the opener is called once.
        click(activity, "Notifications")
        assertSame(notifications, wrapper.delegate)
        assertEquals(1, opened)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test fun aModalsButtonsGoThroughTheActionRouterToTheirOptionsHandler() {
        val style = ContentStyle(SolidBackgroundColor("#000000"))
        val textThemes = TextThemes(TextStyle("#FFFFFF", "bold"), TextStyle("#FFFFFF", "bold"))
        val signOut = Analytics(contentList = "sign out")
        val later = Analytics(contentList = "later")
        // Holds a title, a subtitle and themes, then two actions: a system logout and a dismiss,
        // each carrying its own analytics object.
        val content = ModalContent(
            ContentTitle("Sign in to follow", textThemes), ContentTitle("Keep your teams", textThemes), ContentThemes(style, style),
            listOf(Action("Sign out", ActionType.System, ActionOption.Logout, analytics = signOut), Action("Later", ActionType.Dismiss, analytics = later)),
        )
        val calls = mutableListOf<Pair<String, Any?>>()
        val sheet = SheetState(false, Density(1f), SheetValue.Hidden, { true }, false)
        // Each of the four handlers tags what it receives. The call list therefore shows which
        // handler each button reached and with which analytics.
        val slot = ModalBottomSheetSlot(content, { calls += "in" to it }, { calls += "out" to it }, { calls += "up" to it }, { calls += "other" to it })
        // The slot is drawn under this explicit app theme, provided through the composition local.
        val theme = AppTheme(AppTheme.Theme.Light,
            AppTheme.Colors(0xFF3366CC, 0xFF223355, 0xFFFFFFFF, 0xFFEEEEEE, 0xFFCC2222, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF000000, 0xFFFFFFFF))
        val slotActivity = host {
            CompositionLocalProvider(LocalAppTheme provides theme) {
                Column {
                    // A modal scope that delegates ColumnScope to the enclosing Column. It is
                    // remembered so that recompositions reuse one instance.
                    val scope = remember { object : ModalDialogScope, ColumnScope by this {} }
                    // The slot is an extension on the modal scope, so it is invoked with the scope
                    // as its receiver.
                    with(slot) { scope.invoke(sheet, 2.dp) }
                }
            }
        }
        assertEquals(listOf("Sign in to follow", "Keep your teams", "Sign out", "Later"), texts(slotActivity))
        // Logout goes to the "out" handler and dismiss goes to "other"; the "in" and "up" handlers
        // receive nothing.
        click(slotActivity, "Sign out")
        click(slotActivity, "Later")
        // Each button hides the sheet, then hands its analytics to its option's handler.
        assertEquals(listOf<Pair<String, Any?>>("out" to signOut, "other" to later), calls)
    }

    @Test fun backInTheWebViewReturnsToThePreviousPage() {
        // Two pages are pushed, a and then b, so b is on top.
        val state = NavigationState()
        state.backStack.push(NavigationStackModel("https://example.com/a", Analytics()))
        state.backStack.push(NavigationStackModel("https://example.com/b", Analytics()))
        val opened = mutableListOf<String>()
        var closed = 0
        // The close callback counts how often the action closes instead of opening a previous
        // page.
        val back = BackNavigationAction(state, { closed++ }, NavigationListener { url -> opened += url }, mutableStateOf(false), mutableIntStateOf(0), 1)
        // The first back opens page a through the listener, sets a Finish event, clears the mode
        // and marks the state busy.
        back.invoke()
        assertEquals(listOf("https://example.com/a"), opened)
        assertEquals(NavigationEvent.Finish, state.event)
        assertEquals(NavigationMode.NONE, state.mode)
        assertTrue(state.busy)
        // The second back closes once and does not open another page.
        back.invoke()
        assertEquals(1, closed)
        assertFalse(opened.size > 1)
    }
}
