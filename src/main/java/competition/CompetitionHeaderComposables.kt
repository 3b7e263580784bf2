/*
 * Renders a competition header row in Compose; the navigator comes from Koin and runs on a
 * coroutine scope remembered with the composition.
 */
package competition

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.navigation6.AnalyticsTracker
import app.theme.LocalAppTheme
import coil.compose.AsyncImage
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/** The header row of a competition on an event screen. */
object CompetitionHeaderComposables {
    /**
     * The competition's [flag] image (when given) and [title]; with a [linkTarget] the row opens the
     * competition's event page through the app's navigator.
     */
    @Composable
    fun renderCompetitionHeader(title: String?, flag: String?, linkTarget: String?) {
        val navigator: AnalyticsTracker = koinInject()
        // Launched navigation is cancelled if the header leaves the composition.
        val scope = rememberCoroutineScope()
        // A null linkTarget leaves the row without click handling or ripple.
        val clickable = if (linkTarget != null) {
            Modifier.clickable { scope.launch { navigator.navigate(DynamicEventDestination(linkTarget)) } }
        } else Modifier
        // clickable comes before padding, so taps on the padded margins also open the page.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(clickable)
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                .testTag("competitionHeader"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (flag != null) {
                // The 8dp end padding sits inside the 20dp size, so the flag draws 12dp wide with
                // an 8dp gap before the title.
                AsyncImage(model = flag, contentDescription = null, modifier = Modifier.size(20.dp).padding(end = 8.dp))
            }
            // A null title shows empty text, and the row still keeps its padding.
            Text(
                text = title.orEmpty(),
                color = LocalAppTheme.current.colors.onSurfaceColor,
                style = LocalAppTheme.current.typography.title,
            )
        }
    }
}
