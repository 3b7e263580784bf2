package app.routes

import kotlinx.serialization.Serializable

/**
 * The video player's nav destination: what a video tile's link carries (the video, its player
 * account and auth service, the ad tag, what is shared) and the page names analytics report. The
 * player screen reads it back from its back stack entry (toRoute); route checks match on this
 * class's name.
 */
@Serializable
data class VideoDestination(
    val videoId: String,
    val accountId: String,
    val videoUrl: String,
    val videoLength: String,
    val originator: String,
    val shareUrl: String,
    val advertisingTag: String,
    val adobeVideoPageName: String,
    val adobeVideoContentType: String,
    val adobeCustomerGuid: String,
    val allowNonPersonalisedAds: Boolean,
    val authBaseUrl: String,
    val authHeader: String,
    val playerDomain: String,
    val authEndpoint: String,
)
