/*
 * Opens a preferences page through handleEntityButtonClick in the started app and checks what it
 * renders. It also checks that Edit mode removes a tapped followed team and that an error result
 * shows the error screen. The served JSON has three screens: a default manage screen with Arsenal
 * and Chelsea, an onboarding screen giving the search hint and a popular Fulham, and an error
 * screen. A Koin override wraps the app's AnalyticsTracker to capture the NavController the shell
 * attaches. That controller later gives access to the page's PreferencesViewModel2 in the current
 * back-stack entry.
 */
package pagesandtopbar

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController
import app.home.handleEntityButtonClick
import app.navigation6.AnalyticsTracker
import app.preferences.ui.PreferenceResultHandler
import app.preferences.ui.PreferencesViewModel2
import com.sky.sport.common.domain.screen.Component
import com.sun.net.httpserver.HttpServer
import shell.DeepLinkRouterTest
import shell.layOut
import shell.serveConfig
import shell.serveJson
import shell.startMain
import shell.waitFor
import shell.waitUntil
import composeui.click
import composeui.nodes
import composeui.texts
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import sport.common.domain.BffError
import sport.common.domain.ConfigState
import java.net.InetSocketAddress

/**
 * The preferences and entity-search page opened from an entity button, through the start with a
 * served config and screen: it shows the search field (its hint from the onboarding screen), the
 * suggestions prompt and the manage page's followed items; in editing, a tap removes one; a failed
 * save selects the error page, which shows its text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreferencesPageTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    private val teams = """{"id":"7","title":"Arsenal"},{"id":"8","title":"Chelsea"}"""
    /**
     * defaultScreen selects the manage screen first; every text the test asserts comes from this
     * JSON.
     */
    private val screen = """
        {"options":{"defaultScreen":"setup-preferences:manage","postUrl":"http://127.0.0.1/save"},
         "screens":[
          {"type":"setup-preferences:manage","analytics":{"pageTemplate":"manage"},
           "content":{"header":{"actions":[{"type":"system","action":{"url":"app://edit"},"text":"Edit"}]},
                      "body":{"items":[{"type":"setup-preferences:manage:following","title":"Following","data":[$teams],
                                        "button":{"action":{"url":"app://add"},"text":"Add more"}}]},
                      "footer":{}}},
          {"type":"onboarding","content":{"body":{"items":[
            {"type":"setup-preferences:select:search","text":"Search teams","resultsText":"Results","noResultsText":"None","data":[]},
            {"type":"setup-preferences:select:popular","text":"Popular","data":[{"id":"9","title":"Fulham"}]}]},
           "footer":{"items":[]}}},
          {"type":"setup-preferences:error","items":[{"text":"Your teams were not saved"}]}]}
    """

    @Test fun thePageShowsItsSearchFieldPromptAndManageListAndRemovesAFollowedItem() {
        server.serveConfig(DeepLinkRouterTest().config)
        // The page's content comes from /prefs, which the entity button below links to.
        server.serveJson("/prefs") { 200 to screen }
        // The app's navigator, keeping the shell's controller for the page's view model.
        val appNavigator = GlobalContext.get().get<AnalyticsTracker>()
        var controller: NavController? = null
        loadKoinModules(module {
            single<AnalyticsTracker> {
                // Delegates every member to the app's tracker and overrides only attachController,
                // keeping the controller before passing it on, so navigation itself is unchanged.
                object : AnalyticsTracker by appNavigator {
                    override fun attachController(controller0: NavController) {
                        controller = controller0
                        appNavigator.attachController(controller0)
                    }
                }
            }
        })
        val activity = startMain(server)
        waitFor(activity, "Video")
        val navigator = GlobalContext.get().get<AnalyticsTracker>()
        val button = Component.EntityIconButton("search", "Find a team", Component.EntityIconButton.ScreenLink("http://127.0.0.1:${server.address.port}/prefs"))
        activity.runOnUiThread { handleEntityButtonClick(null, null, button, navigator, null) }
        // Polls, laying out the window each time, until every given text is shown at once.
        fun shown(vararg text: String) = waitUntil { layOut(activity.window.decorView); texts(activity).containsAll(text.toList()) }
        // The expected texts span both the manage screen and the onboarding screen, so the page
        // must show the search part and the manage list together.
        assertTrue(texts(activity).toString(), shown("Search teams", "Popular", "Fulham", "Following", "Edit", "Arsenal", "Chelsea"))
        assertTrue(nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "PreferencesSearchField" })

        click(activity, "Edit")
        // In editing, a tap removes the followed team; Chelsea must remain, so only the tapped
        // item goes.
        click(activity, "Arsenal")
        assertTrue(texts(activity).toString(), waitUntil { layOut(activity.window.decorView); "Arsenal" !in texts(activity) })
        assertTrue("Chelsea" in texts(activity))

        // A failed save selects the error page.
        val store: ViewModelStore = controller!!.currentBackStackEntry!!.viewModelStore
        // single requires exactly one PreferencesViewModel2 among the entry's view models.
        val viewModel = store.keys().mapNotNull { store[it] }.filterIsInstance<PreferencesViewModel2>().single()
        // Feeds an error result straight to the handler in place of a real save, with
        // ExceptionError("offline") as the failure.
        activity.runOnUiThread { PreferenceResultHandler(viewModel, {}, null).invoke(ConfigState.Error(BffError.ExceptionError("offline")), null) }
        assertTrue(texts(activity).toString(), shown("Your teams were not saved"))
    }
}
