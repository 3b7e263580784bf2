/*
 * Recomputes the survey answer on each navigation destination change and offers it to the producer
 * scope, using the login flag captured at construction.
 */
package app.survey2

import androidx.navigation.NavDestination
import app.surveymodel.SurveyAnswer
import kotlinx.coroutines.channels.ProducerScope

class LoginStateListener(
    private val producerScopeHolder: ProducerScope<SurveyAnswer>,
    private val provider: LoginStateProvider,
    private val key: String,
    private val isLoggedIn: Boolean,
) : (NavDestination) -> Unit {
    override fun invoke(event: NavDestination) {
        // trySend never suspends, and its result is ignored, so an answer it fails to deliver is
        // lost.
        producerScopeHolder.trySend(
            LoginStateProvider.computeLoginState(provider, key, isLoggedIn),
        )
    }
}
