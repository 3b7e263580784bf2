package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import com.sky.sport.eventcentre.usecase.EventCentreUseCase
import org.koin.compose.getKoin

/** The event-centre screen the root nav graph shows at the event-centre route. */
object ErrorButtonType {
    /**
     * Shows the open event centre: its title and its tab bar's tabs. [useCase] defaults to the one
     * in Koin; with none, or no event centre open, the screen stays empty. [onBack], when given,
     * handles back.
     */
    @Composable
    fun Content(modifier: Modifier, useCase: EventCentreUseCase?, onBack: (() -> Unit)?) {
        val koin = getKoin()
        val eventCentre = useCase ?: koin.getOrNull<EventCentreUseCase>()
        if (onBack != null) BackHandler(onBack = onBack)
        Column(modifier.fillMaxSize().testTag("EventCentreScreen")) {
            val state = eventCentre?.cache
            if (state != null) Text(state.title, Modifier.padding(16.dp))
            val tabs = eventCentre?.topNav()?.items.orEmpty()
            Row {
                tabs.forEach { tab -> Text(tab.text, Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) }
            }
        }
    }
}
