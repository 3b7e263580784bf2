package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.constraints.ConstraintSetRules
import app.layouts.LinkedConstraintRules
import dimens.Dimens
import app.shared.NavigationKeys
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NavGraphBuilderAction(
    private val scope: Dimens,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The receiver type depends on kind: a NavGraphBuilder for 0, a ConstraintSetScope otherwise.
     * A mismatch throws ClassCastException at the cast.
     */
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val navGraph = receiver as NavGraphBuilder
                val route = NavigationKeys.entry.route as String
                navGraph.composable(route) { ComposableScreen(scope, 0).invokeContent() }
            }
            else -> {
                val constraints = receiver as ConstraintSetScope
                // The two references constrain each other, so both are created before either
                // constrain call.
                val streamPlayer = ConstrainedLayoutReference("streamPlayer")
                val welvaZoContent = ConstrainedLayoutReference("welvaZoContent")
                constraints.constrain(streamPlayer, ConstraintSetRules(28, scope, welvaZoContent))
                constraints.constrain(welvaZoContent, LinkedConstraintRules(streamPlayer, 5))
            }
        }
    }
}
