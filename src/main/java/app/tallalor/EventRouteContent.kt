/*
 * Builds the composable body for each registered route, turning a back-stack entry into either the
 * event screen or the privacy options screen.
 */
package app.tallalor

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.ui.PrivacyOptionsScreen
import app.url.EventScreenActions
import app.url.EventScreenActionsViewModel
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import org.koin.androidx.compose.koinViewModel

// kind 0 shows the dynamic event screen, any other kind the privacy options
internal fun eventRouteContent(
    onBack: () -> Unit,
    innerPadding: PaddingValues,
    kind: Int
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
    when (kind) {
        0 -> {
            // toRoute decodes the entry's arguments as DynamicEventDestination; this matches
            // because EventNavGraph pairs kind 0 only with that destination.
            val destination = backStack.toRoute<DynamicEventDestination>()
            BackHandler(enabled = false) { onBack() }
            val url = destination.url
            // Inside a navigation composable, this view model is scoped to the current back-stack
            // entry by default.
            val eventActions: EventScreenActions = koinViewModel<EventScreenActionsViewModel>()
            // The screen receives the full innerPadding, while the modifier applies only its top
            // inset.
            EventScreen(
                url,
                innerPadding,
                eventActions,
                Modifier.padding(top = innerPadding.calculateTopPadding())
            )
        }

        else -> {
            BackHandler(enabled = false) { onBack() }
            PrivacyOptionsScreen(innerPadding, null)
        }
    }
}
