@file:JvmName("TextUnits")

package helpers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.navigation4.MenuItem
import app.navigation4.SegmentedNotifications
import app.tracking.events.AnalyticsViewModel
import config.ConfigWrapper

/**
 * One section of the "more" menu from the navigation config: its header, then its entries. With
 * [enabled], a tap on an entry tracks a link click under [route]; the notification settings entry
 * goes to [configWrapper] (which the settings screen reads) and opens them with [onOpenNotifications],
 * any other entry goes to [onEntryClick].
 */
@Composable
fun render(
    section: MenuItem,
    enabled: Boolean,
    analytics: AnalyticsViewModel,
    configWrapper: ConfigWrapper,
    route: String,
    onEntryClick: (Any?) -> Any?,
    onOpenNotifications: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Text(section.header, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
        section.items.forEach { entry ->
            Text(
                entry.label(),
                modifier = Modifier.fillMaxWidth().clickable(enabled = enabled) {
                    analytics.trackLinkClick(route, entry.analytics)
                    if (entry is SegmentedNotifications) {
                        configWrapper.delegate = entry
                        onOpenNotifications()
                    } else {
                        onEntryClick(entry)
                    }
                }.padding(horizontal = 16.dp, vertical = 14.dp),
            )
        }
    }
}
