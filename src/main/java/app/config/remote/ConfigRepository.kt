package app.config.remote

import app.navigation4.NavigationHeader
import com.sky.sport.config.data.ConfigService
import kotlinx.coroutines.flow.MutableStateFlow
import offers.OfferRepository
import sport.common.domain.ConfigState
import java.util.concurrent.ConcurrentHashMap

/**
 * What the config loaders work from: the remote [service], whether the device is online
 * ([connectivity]), the loaded app config state, the navigation cache key and the navigation headers
 * registered per route.
 */
class ConfigRepository(
    val service: ConfigService,
    private val offers: OfferRepository,
) {
    /** Tells whether the device is online; the loaders make no request while it is not. */
    fun interface Connectivity {
        fun isConnected(): Boolean
    }

    val connectivity: Connectivity = Connectivity { offers.isInternetConnected }

    /** The feature switch that gates the navigation cache. */
    val navigationFeature: OfferRepository get() = offers

    /** The state of the loaded app config. */
    val appConfig: MutableStateFlow<ConfigState<*>> = MutableStateFlow(ConfigState.Loading)

    /** The loaded app config state as the survey pipeline watches it. */
    val updates: MutableStateFlow<ConfigState<*>> get() = appConfig

    /** The key of the cached navigation; cleared when the config fails to load. */
    val cacheKey: MutableStateFlow<String?> = MutableStateFlow(null)

    /** Navigation headers keyed by route. */
    val navigationStore: MutableMap<String, NavigationHeader> = ConcurrentHashMap()
}
