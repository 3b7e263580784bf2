/*
 * Composes the labels of two bottom-navigation items through TextLambda, one with the selected
 * flag true and one false, and checks the hosted activity's texts. Both items share one theme and
 * one empty menu, so only the item and the flag differ between the two calls.
 */
package composeui

import androidx.compose.runtime.currentComposer
import app.navigation4.BottomNavItem
import app.navigation4.BottomNavTheme
import app.navigation4.Icon
import app.navigation4.Menu
import app.navigation4.NavigationHeader
import app.navigation4.NavigationHeaderType
import app.navigation4.Text
import app.ui.content.TextLambda
import com.sky.sport.common.domain.navigation.TopNavTheme
import com.sky.sport.common.domain.navigation.TopNavThemes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import sport.common.domain.SolidBackgroundColor

@RunWith(RobolectricTestRunner::class)
class NavBarLabelTest {
    /**
     * Stops Koin after each test so no Koin context carries into the next test under the same
     * runner.
     */
    @After fun stop() { stopKoin() }

    @Test fun navItemLabelShowsTheItemText() {
        val colour = SolidBackgroundColor("#000000")
        val theme = BottomNavTheme(colour, Icon("#ffffff", "#999999"), Text("#ffffff", "#999999", "bold", "regular"))
        val menu = Menu(items = emptyList(), theme = TopNavThemes(TopNavTheme(colour), TopNavTheme(colour)))
        val scores = BottomNavItem("Scores", "scores", NavigationHeader(NavigationHeaderType.Text, "Scores"), menu)
        val news = BottomNavItem("News", "news", NavigationHeader(NavigationHeaderType.Text, "News"), menu)
        val activity = host {
            TextLambda(scores, theme, true).invoke(currentComposer, 0)
            TextLambda(news, theme, false).invoke(currentComposer, 0)
        }
        // A list, not a set, is compared, so each label must appear once and in composition order;
        // the selected flag changes neither.
        assertEquals(listOf("Scores", "News"), texts(activity))
    }
}
