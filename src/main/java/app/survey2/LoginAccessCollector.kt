/*
 * Emits into the given collector the survey answers that LoginStateSetup produces for the given
 * login flag.
 */
package app.survey2

import app.surveymodel.SurveyAnswer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll

internal class LoginAccessCollector(private val provider: LoginStateProvider, private val key: String) :
    suspend (FlowCollector<SurveyAnswer?>, Boolean) -> Unit {
    /**
     * Suspends until the callback flow closes, because LoginStateSetup waits in awaitClose.
     */
    override suspend fun invoke(collector: FlowCollector<SurveyAnswer?>, isLoggedIn: Boolean) = collector.emitAll(callbackFlow<SurveyAnswer> { LoginStateSetup(this, provider, key, isLoggedIn).invoke() })
}
