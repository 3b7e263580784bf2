/*
 * Asks the SDK client from SessionStore to evaluate the intercept named by key, routing the
 * callback through a Widget bound to the producer scope. It then suspends until that scope closes.
 */
package app.survey2

import app.callbacks.CallbackAdapter
import kotlinx.coroutines.channels.awaitClose
import app.player.flow.Widget
import app.session.SessionStore
import kotlinx.coroutines.channels.ProducerScope

internal class SurveyInterceptSetup(
    private val producerScopeHolder: ProducerScope<*>,
    private val setup: SessionStore,
    private val key: String,
) {
    suspend operator fun invoke() {
        val client = setup.client
        client.sdk.evaluateIntercept(key, CallbackAdapter(Widget(producerScopeHolder, 4), 1))
        producerScopeHolder.awaitClose {
        }
    }
}
