package app.survey2

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** callbackFlow block that asks the SDK whether intercept [interceptId] targets the user and sends the answer. */
class SurveyStateProvider(
    private val settings: NetworkStore,
    private val interceptId: String,
    @Suppress("unused") private val continuation: Any?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        settings.client.sdk.evaluateIntercept(interceptId) { result -> scope.trySend(result.passed()) }
        scope.awaitClose { }
    }
}
