package app.peldalio

import app.navigation6.AnalyticsTracker
import com.sky.sport.group.destinations.domain.LoginDestinations

/**
 * Forwards a selected [LoginDestinations] to the tracker; every kind does the same.
 */
class LoginNavigator(
    private val viewModel: AnalyticsTracker,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * previous must be a LoginDestinations, or the cast throws. kind never changes the outcome.
     */
    override fun invoke(previous: Any?): Any? {
        previous as LoginDestinations
        when (kind) {
            0 -> viewModel.navigate(previous)
            1 -> viewModel.navigate(previous)
            else -> {
                viewModel.navigate(previous)
            }
        }
        return Unit
    }
}
