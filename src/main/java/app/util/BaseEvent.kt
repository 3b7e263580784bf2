package app.util

import analytics.Analytics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sky.sport.group.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import app.tracking.events.AnalyticsContract
import kotlinx.coroutines.flow.first
import org.koin.java.KoinJavaComponent

/** Base of the player events posted on the player's event bus; subscribers match on the event's class. */
abstract class BaseEvent {
    companion object {
        /**
         * A screen item's impression: once the item at [index] of the grid shows, the event named
         * [carouselTitle] (else [eventMetadata]) is sent with the item's [analytics], then [action]
         * runs (it marks the item viewed).
         */
        @Composable
        fun trackImpression(
            listState: LazyGridState,
            index: Int,
            analytics: Analytics?,
            eventMetadata: String,
            action: () -> Unit,
            carouselTitle: String?,
        ) {
            LaunchedEffect(listState, index) {
                snapshotFlow { listState.layoutInfo.visibleItemsInfo.any { it.index == index } }.first { it }
                KoinJavaComponent.get<AnalyticsContract>(AnalyticsContract::class.java)
                    .trackEvent(carouselTitle ?: eventMetadata, analytics)
                action()
            }
        }
    
        /** The login's error in full: [message] centred over a button that tries again through [onRetry] (ErrorAction kind 0). */
        @JvmStatic
        @Composable
        fun logEventPrimary(message: String, onRetry: () -> Unit) {
            Column(
                Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = message, textAlign = TextAlign.Center)
                Button(onClick = onRetry, modifier = Modifier.padding(top = 16.dp)) {
                    Text(stringResource(R.string.error_retry))
                }
            }
        }

        /** The login's error in a line: [message] with a text button that tries again through [onRetry] (ErrorAction's other kinds). */
        @JvmStatic
        @Composable
        fun logEventSecondary(message: String, onRetry: () -> Unit) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = message, modifier = Modifier.weight(1f))
                TextButton(onClick = onRetry) { Text(stringResource(R.string.error_retry)) }
            }
        }
    }
}
