package app.util

import analytics.Analytics
import androidx.compose.foundation.lazy.grid.LazyGridState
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
    }
}
