package app.effects

import app.survey2.ConfigStore
import com.qualtrics.digital.InitializationResult
import kotlinx.coroutines.channels.ProducerScope

/**
 * Receives the survey project's initialisation results (kind 6, QualtricsInitializer) and sends
 * them to the callbackFlow of [scope], so the result reaches the flow's collector.
 */
class InitializationHandler(
    private val kind: Int,
    val setup: ConfigStore,
    private val scope: ProducerScope<*>,
) : (Map<String, InitializationResult>) -> Unit {
    override fun invoke(results: Map<String, InitializationResult>) {
        @Suppress("UNCHECKED_CAST")
        (scope as ProducerScope<Any?>).trySend(results)
    }
}
