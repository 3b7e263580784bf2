package app.survey2

import androidx.navigation.NavDestination as RouteEvent
import app.surveymodel.SurveyAnswer
import kotlinx.coroutines.channels.ProducerScope

class LoginStateListener(
    private val producerScopeHolder: ProducerScope<SurveyAnswer>,
    private val provider: LoginStateProvider,
    private val key: String,
    private val isLoggedIn: Boolean,
) : (RouteEvent) -> Unit {
    /**
     * Recomputes the answer on every route change; trySend never suspends, so a value the channel
     * refuses is dropped.
     */
    override fun invoke(event: RouteEvent) {
        producerScopeHolder.trySend(
            LoginStateProvider.computeLoginState(provider, key, isLoggedIn),
        )
    }
}
