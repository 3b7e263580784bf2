package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.navigation.PermissionRequestAction
import app.navigation4.NotificationItem
import app.notifications.NotificationsViewModel
import com.sky.sport.group.ui.presentation.SkyTheme
import notifications.Navigator

/**
 * The notification settings: the title and subtitle, the general toggles, then the followed sports'
 * title and their toggles. A toggle goes through the notification permission (asked for first when
 * not granted) before the view model follows or unfollows its tag.
 */
@Composable
fun NotificationsSection(modifier: Modifier, viewModel: NotificationsViewModel, navigator: Navigator) {
    val state = viewModel.uiStateFlow.collectAsState().value ?: return
    val context = LocalContext.current
    Column(modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(state.title, style = SkyTheme.typography.headline5, color = SkyTheme.skyColors.headerTextColor)
        Text(state.subtitle, color = SkyTheme.skyColors.headerTextColor, modifier = Modifier.padding(bottom = 16.dp))
        state.notificationItemsGeneral.forEach { item ->
            NotificationToggle(item, PermissionRequestAction(viewModel, navigator, context, 0))
        }
        Text(state.followingTitle, color = SkyTheme.skyColors.headerTextColor, modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))
        state.notificationItemsSports.forEach { item ->
            NotificationToggle(item, PermissionRequestAction(viewModel, navigator, context, 1))
        }
    }
}

/** One tag's row: its text and description beside a switch that tells, by its description, whether it is on. */
@Composable
private fun NotificationToggle(item: NotificationItem, onToggle: (NotificationItem) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(item.text, color = SkyTheme.skyColors.headerTextColor)
            item.description?.let { Text(it, color = SkyTheme.skyColors.headerTextColor) }
        }
        val description = if (item.isFollowing) item.contentDescription.enabled else item.contentDescription.disabled
        Switch(
            checked = item.isFollowing,
            onCheckedChange = { onToggle(item) },
            enabled = item.isEnabled,
            modifier = Modifier.semantics { contentDescription = description },
        )
    }
}
