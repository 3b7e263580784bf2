/*
 * Wraps both deep-link service calls in one flow pipeline. Each loader hands its fetch to load,
 * which emits Loading, checks connectivity through the offer repository, then maps the
 * DeepLinkResult to Success or GenericError. A thrown fetch also becomes GenericError, and the
 * work runs on the injected dispatcher.
 */
package links

import com.sky.sport.common.domain.Resource
import com.sky.sport.deeplinkui.data.DeepLinkService
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.data.dto.NotificationPayloadDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import offers.OfferRepository
import result.DeepLinkResult

/**
 * Loads deep links and notification contents through the deep-link service on [dispatcher]
 * (ModuleDefinitions(28)): Loading, then the content, or GenericError when the device is offline,
 * the service answers with an error body or the call fails.
 */
class DeepLinkRepository(
    private val service: DeepLinkService,
    private val dispatcher: CoroutineDispatcher,
    private val offerRepository: OfferRepository,
) : com.sky.sport.interfaces.data.DeepLinkRepository {
    override fun loadDeepLink(url: String, actionData: Map<String, String>): Flow<Resource<ErrorType, DeepLinkDto>> =
        load { service.deepLinkContent(url, actionData) }

    override fun loadNotification(url: String, actionData: NotificationPayloadDto): Flow<Resource<ErrorType, DeepLinkDto>> =
        load { service.notificationContent(url, actionData) }

    /**
     * catch sits before flowOn, so it sees exceptions from the fetch; Loading is already out by
     * then, so collectors get Loading followed by Error.
     */
    private fun load(fetch: suspend () -> DeepLinkResult): Flow<Resource<ErrorType, DeepLinkDto>> = flow {
        emit(Resource.Loading)
        // Offline skips the fetch, so no service call is made.
        if (!offerRepository.isInternetConnected) {
            emit(Resource.Error(ErrorType.GenericError))
        } else {
            when (val result = fetch()) {
                is DeepLinkResult.Success -> emit(Resource.Success(result.data))
                is DeepLinkResult.Failure -> emit(Resource.Error(ErrorType.GenericError))
            }
        }
    }.catch { emit(Resource.Error(ErrorType.GenericError)) }.flowOn(dispatcher)
}
