/*
 * Starts project initialization on the SDK client from ConfigStore, passing the brand and project
 * ids from the Qualtrics config. It also passes a callback adapter that wraps an
 * InitializationHandler bound to the producer scope.
 */
package app.survey2

import app.callbacks.CallbackAdapter
import app.effects.InitializationHandler
import kotlinx.coroutines.channels.awaitClose
import com.sky.sport.config.data.Qualtrics
import kotlinx.coroutines.channels.ProducerScope

internal class QualtricsInitializer(
    private val setup: ConfigStore,
    private val qualtrics: Qualtrics,
) {
    suspend operator fun invoke(producerScopeHolder: ProducerScope<*>) {
        val client = setup.client
        val brandId = qualtrics.brandId
        val projectId = qualtrics.projectId
        val context = setup.context
        val sessionStore = InitializationHandler(6, setup, producerScopeHolder)
        client.sdk.initializeProject(brandId, projectId, context, CallbackAdapter(sessionStore, client))
        // The empty awaitClose keeps the producer suspended until the collector cancels; nothing
        // is unregistered on close.
        producerScopeHolder.awaitClose {
        }
    }
}
