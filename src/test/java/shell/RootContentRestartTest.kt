/*
 * Builds a TabNavigator from Koin's router, navigator and chip use case, and seeds
 * BottomNavRepository with the bottom nav decoded from DeepLinkRouterTest's config. It then
 * composes ScreenContentLambda with an AppConfig decoded from forceUpgradeConfig whose navigation
 * is replaced by that bottom nav. After time is advanced and a layout pass is forced, the top tabs
 * and bottom items must be on screen. A tap on "Scores" must make that tab the selected one and
 * deselect "News".
 */
package shell

import com.sky.sport.navigation.domain.BottomNavRepository
import navigation.BottomNav
import androidx.compose.runtime.currentComposer
import app.navigation6.AnalyticsTracker
import app.snackbar.SnackbarHandler
import app.ui.bindings.ScreenContentLambda
import com.sky.sport.config.AppConfig
import com.sky.sport.group.ui.ui.SkyGlobal
import com.sky.sport.navigation.useCase.SelectedChipNavUseCase
import configdecoding.appJson
import configdecoding.navJson
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import composeui.advance
import composeui.click
import composeui.nodes
import composeui.host
import composeui.texts
import navigation.NavNode
import navigation2.DeepLinkRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import tabs2.TabNavigator
import tabs2.TabState

/** The root content's restart lambda (app/ui/bindings/ScreenContentLambda) draws the shell again, with its top tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RootContentRestartTest {
    /**
     * Clears the global Koin context after each test.
     */
    @After fun stop() { stopKoin() }

    @Test fun theRestartLambdaShowsTheShellOverTheConfigsBottomNav() {
        val koin = GlobalContext.get()
        val router = koin.get<DeepLinkRouter>()
        val navigator = koin.get<AnalyticsTracker>()
        // The same router backs both the TabNavigator and its TabState. The navigator is the one
        // the shell will be drawn with.
        val tabs = TabNavigator(router, TabState(router, koin.get()), koin.get<SelectedChipNavUseCase>(), navigator)
        val bottomNav = navJson.decodeFromString(NavNode.serializer(), DeepLinkRouterTest().config)
        koin.get<BottomNavRepository>().initBottomNav(bottomNav as BottomNav)
        // RootContentTest shows that forceUpgradeConfig by itself draws no shell. Here its
        // navigation is swapped for the decoded bottom nav so the shell appears.
        val appConfig = appJson.decodeFromString(AppConfig.serializer(), forceUpgradeConfig).copy(navigation = bottomNav)
        val activity = host {
            SkyGlobal {
                ScreenContentLambda(
                    appConfig, null, { _: Any? -> }, {}, null, null, null, null, null, null, null, null, null, null, null,
                    navigator, tabs, router, null, koin.get<SnackbarHandler>(), 0, 0,
                ).invoke(currentComposer, 0)
            }
        }
        // Lets pending frames and effects run so the shell's first route is in place.
        advance(500)
        // The tab row subcomposes its tabs in the layout pass.
        shell.layOut(activity.window.decorView)
        // containsAll ignores order and any other texts on screen, and the full list is shown on
        // failure.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("News", "Scores", "Home", "Video")))

        // A click on a top tab selects it.
        click(activity, "Scores")
        // Gives the tab selection time to recompose before the layout pass and the semantics are
        // read.
        advance(500)
        shell.layOut(activity.window.decorView)
        // Selected is absent on nodes without selection semantics, so comparing with true and
        // false also proves that each found node is a tab.
        assertEquals(true, tab(activity, "Scores").config.getOrNull(SemanticsProperties.Selected))
        assertEquals(false, tab(activity, "News").config.getOrNull(SemanticsProperties.Selected))
    }

    /**
     * Returns the first node that has Selected semantics and whose own or any descendant text
     * equals text. first throws when no such node exists.
     */
    private fun tab(activity: androidx.activity.ComponentActivity, text: String): SemanticsNode {
        // Recursive, because a tab's label usually sits in a child node, not on the selectable
        // node itself.
        fun has(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || n.children.any { has(it) }
        return nodes(activity).first { it.config.getOrNull(SemanticsProperties.Selected) != null && has(it) }
    }
}
