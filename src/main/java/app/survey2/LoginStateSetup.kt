/*
 * Runs inside a callback flow: it sends the current survey answer, then registers a destination
 * listener that sends a new answer on each navigation change.
 */
package app.survey2

import kotlinx.coroutines.channels.awaitClose
import app.surveymodel.SurveyAnswer
import kotlinx.coroutines.channels.ProducerScope

internal class LoginStateSetup(
    private val producerScopeHolder: ProducerScope<SurveyAnswer>,
    private val provider: LoginStateProvider,
    private val key: String,
    private val isLoggedIn: Boolean,
) {
    suspend operator fun invoke() {
        val listener = LoginStateListener(producerScopeHolder, provider, key, isLoggedIn)
        // Sent before the listener is registered, so collectors get a value even if no navigation
        // happens.
        producerScopeHolder.trySend(
            LoginStateProvider.computeLoginState(provider, key, isLoggedIn),
        )
        provider.session.addListener(listener)
        // Suspends until the channel closes, then unregisters the listener.
        producerScopeHolder.awaitClose {
            provider.session.removeListener(listener)
        }
    }
}
