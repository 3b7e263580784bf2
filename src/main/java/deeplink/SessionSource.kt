package deeplink

import api.TokenApi
import kotlinx.coroutines.CoroutineDispatcher
import repositories.DeviceRepository

/** The deep-link session source (ModuleDefinitions(22)): the session client, token API, device repository and dispatcher. */
class SessionSource(
    val sessionClient: SessionClient,
    val tokenApi: TokenApi,
    val deviceRepository: DeviceRepository,
    val dispatcher: CoroutineDispatcher,
)
