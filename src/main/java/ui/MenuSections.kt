package ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.home.MenuCardRenderer
import app.tracking.events.AnalyticsViewModel
import footer.FooterState
import menu.MenuSection
import menu.ScreenDetail
import screens.ScreenStateHolder
import theme.LocalAppTheme

/**
 * A card of the "more" menu: [section]'s entries ([MenuCardRenderer]) for the signed-in state
 * [enabled], under the analytics path [route]; called in its compiled shape (with the caller's
 * composer).
 */
@Suppress("UNUSED_PARAMETER")
fun MenuSectionCard(
    section: MenuSection,
    enabled: Boolean,
    analytics: AnalyticsViewModel,
    screenState: ScreenStateHolder,
    route: String,
    onAction: (ScreenDetail) -> Unit,
    onOpen: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = {
        Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            MenuCardRenderer(section, enabled, analytics, screenState, route, onAction, onOpen).invoke(this, currentComposer, 0)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The "more" menu's footer text under its last card; called with the caller's composer. */
@Suppress("UNUSED_PARAMETER")
fun MenuFooter(footer: FooterState, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Text(
            footer.text,
            color = LocalAppTheme.current.colors.contentColor,
            modifier = Modifier.padding(16.dp).testTag("MenuFooter"),
        )
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
