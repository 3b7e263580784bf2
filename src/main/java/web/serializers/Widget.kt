package web.serializers

import com.sky.sport.common.domain.screen.Component
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import sport.common.domain.AuthConfig

@Serializable
data class Widget(
    val accountId: String = "",
    val ampIframeEmbed: String = "",
    val assetId: String = "",
    val assetPath: String = "",
    val assetVersion: String = "",
    @Contextual
    val authConfig: AuthConfig = AuthConfig(),
    val autoplay: String = "",
    val bridge: String = "",
    val caption: String = "",
    val clipType: String = "",
    val competition: String = "",
    val componentName: String = "",
    val copyUrlText: String = "",
    val fn: String = "",
    val frame: Frame? = null,
    val id: String = "",
    val init: String = "",
    val isLiveStream: Boolean = false,
    val lite: String = "",
    val options: String = "",
    val originatorHandle: String = "",
    val originatorId: String = "",
    val packageName: String = "",
    val playerId: String = "",
    val provider: String = "",
    val sdcId: String = "",
    val sdcVideoId: String = "",
    val sensitive: Boolean = false,
    val sportCategory: String = "",
    val state: String = "",
    val videoAdUnit: String = "",
    val videoBlacklistedOriginatorIds: String = "",
    val videoId: String = "",
    val videoType: String = "",
    val title: String = "",
    val videoLength: String = "",
    val advertisingTag: String = "",
    val pageName: String = "",
    val customerId: String = "",
    val contentType: String = "",
    @Contextual
    val link: Component.Link? = null,
    val allowNonPersonalisedAds: Boolean = false,
    val authBaseUrl: String = "",
    val authHeader: String = "",
    val playerDomain: String = ""
)
