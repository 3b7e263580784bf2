package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import app.auth.AuthSession
import app.home.MenuActionHandler
import app.navigation6.AnalyticsTracker
import app.tracking.events.AnalyticsViewModel
import menu.MenuAction
import menu.ScreenDetail
import org.koin.compose.getKoin
import screens.ScreenStateHolder
import theme.LocalAppTheme

/**
 * One entry of a "more" menu card: its title; a tap runs MenuActionHandler with the Koin graph's
 * navigator and session (unless one is given), the uri handler and the context.
 */
@Composable
fun MenuActionRow(
    action: MenuAction,
    analytics: AnalyticsViewModel,
    screenState: ScreenStateHolder,
    label: String,
    onAction: (ScreenDetail) -> Unit,
    onOpen: () -> Unit,
    modifier: Modifier?,
    session: AuthSession?,
) {
    val koin = getKoin()
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    // The handler is built on the tap, taking the session and the navigator from Koin then.
    val handler = {
        MenuActionHandler(
            action, session ?: koin.get(), koin.get<AnalyticsTracker>(), analytics, screenState, label,
            uriHandler, context, onAction, onOpen,
        ).invoke()
    }
    Text(
        action.label(),
        color = LocalAppTheme.current.colors.contentColor,
        modifier = (modifier ?: Modifier).fillMaxWidth().clickable(onClick = handler).padding(horizontal = 16.dp, vertical = 14.dp),
    )
}
