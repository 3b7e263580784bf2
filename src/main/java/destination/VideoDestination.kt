package destination

/**
 * The video a player destination opens: the player account and reference id, the auth service
 * ([baseUrl], [authorization], [authorizationDomain], [proposition], [originatorHandle]), the ad
 * tag, what is shared, and the page and channel names analytics report. [duration] is in seconds.
 */
data class VideoDestination(
    val accountId: String,
    val videoReferenceId: String,
    val baseUrl: String,
    val authorization: String,
    val authorizationDomain: String,
    val proposition: String,
    val originatorHandle: String,
    val adUrl: String,
    val shareUrl: String,
    val contentTitle: String,
    val duration: String,
    val pageName: String,
    val pageNameGroup: String,
    val channelName: String,
)
