/*
 * Logs the cached pipExternalEnabled and pipInternalEnabled flags at debug level, showing null for
 * both when the use case has no cache.
 */
package app.navigation7

import app.shared.logDebug
import com.sky.sport.eventcentre.usecase.EventCentreUseCase
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.PipLoggingCoroutine(useCase: EventCentreUseCase) {
    logDebug("External PIP ${useCase.cache?.pipExternalEnabled}")
    logDebug("Internal PIP ${useCase.cache?.pipInternalEnabled}")
}
