package app.survey2

import com.sky.sport.config.data.Qualtrics
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * callbackFlow block that initialises the survey project of [projectInfo] through the SDK and sends
 * the initialisation results; a passing result marks [settings] enabled so it is not run again.
 */
class QualtricsStartup(
    private val settings: QualtricsSettings,
    private val projectInfo: Qualtrics,
    @Suppress("unused") private val continuation: Any?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        settings.client.sdk.initializeProject(projectInfo.brandId, projectInfo.projectId, settings.context) { results ->
            if (results.isNotEmpty() && results.values.all { it.passed() }) settings.enabled = true
            scope.trySend(results)
        }
        scope.awaitClose { }
    }
}
