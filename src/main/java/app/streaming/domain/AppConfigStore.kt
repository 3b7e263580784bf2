package app.streaming.domain

import app.logging.ErrorLogger
import app.navigation4.NavigationHeader
import com.sky.sport.common.presentation.TopAppBarStateManagerImpl
import remoteconfig.RemoteConfigSource

/**
 * The kept remote config values and where a failure to clear them is reported; also where the
 * navigation headers that loaded screens name for their routes are registered.
 */
class AppConfigStore(
    val reporter: ErrorLogger,
    val storage: RemoteConfigSource,
) {
    /** Registers [header] for [route] with the top app bar's header store, which its route lookups read. */
    fun putHeader(route: String, header: NavigationHeader) {
        TopAppBarStateManagerImpl.updateHeaders(route, header)
    }
}
