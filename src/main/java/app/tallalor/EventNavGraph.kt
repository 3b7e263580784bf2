/*
 * Registers one route on the builder: kind 0 adds DynamicEventDestination, and any other kind adds
 * PrivacyOptionsDestination. The kind handed to eventRouteContent is always 0 or 1, matched to the
 * destination type, so the content's toRoute call decodes the right route.
 */
package app.tallalor

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import com.sky.sport.group.destinations.domain.PrivacyOptionsDestination

class EventNavGraph(
    private val onBack: () -> Unit,
    private val innerPadding: PaddingValues,
    private val kind: Int
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        when (kind) {
            0 -> builder.composable<DynamicEventDestination>(content = eventRouteContent(onBack, innerPadding, 0))
            else -> builder.composable<PrivacyOptionsDestination>(content = eventRouteContent(onBack, innerPadding, 1))
        }
    }
}
