package app.player.flow

import android.content.Context
import app.config2.ApiResult
import app.config2.ChannelStateHandler
import app.streaming.domain.InitResponse
import kotlinx.coroutines.flow.MutableStateFlow

/** The app build the streaming player reports: package id, version name, flavour and version code. */
data class AppBuild(
    val applicationId: String,
    val versionName: String,
    val flavor: String,
    val versionCode: String
)

/** Who asks the streaming player to play: the operator brand, the territory and the app build. */
data class AppInfo(
    val brand: String,
    val territory: String,
    val appBuild: AppBuild
)

/** The platform brand the player is set up for. */
enum class Brand { SKYSPORTSGLOBAL }

/** The DRM scheme the player asks licences for. */
enum class DrmScheme { WIDEVINE }

/** The provider the stream is requested from, picked from the operator brand code. */
enum class Provider { SKY, VIRGIN }

/** The service the streams belong to. */
enum class ServiceType { SKYSPORTS }

/** The user's settings for a stream request: territory, server, provider, user id, HMAC signing and the geo country. */
data class StreamingRequest(
    val territory: String,
    val serverUrl: String,
    val provider: Provider,
    val userId: String,
    val useHMAC: Boolean,
    val geoCountry: String
)

/** The name of the vault the player's keys are kept under. */
data class VaultName(val name: String)

/** The vault the live player's session uses. */
data class VaultInfo(val vaultName: String)

/** One streaming session's set-up: the request, the vault, the app and whether the test SPS is used. */
class SessionConfig(
    val request: StreamingRequest,
    val vaultName: VaultName,
    val appInfo: AppInfo,
    val testSPS: Boolean
) : ChannelStateHandler {
    /** The context the session runs in; null until attached. */
    var context: Context? = null
        private set

    fun attachContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /** The latest init (geo) config the session got; a failed load keeps the one before. */
    val initResponse = MutableStateFlow<InitResponse?>(null)

    override suspend fun onState(state: ApiResult?) {
        if (state is ApiResult.Success) initResponse.value = state.data
    }
}
