package video.analytics

/**
 * Analytics metadata of one playback: what is played ([videoReferenceId], [contentTitle],
 * [videoType], [mediaLength] in seconds), where ([pageName], [pageNameGroup], [channelName]),
 * under which consent, and the stream and device it is reported for.
 */
data class VideoIxreNo(
    val videoReferenceId: String,
    val contentTitle: String,
    val sendPageName: Boolean,
    val consentState: ConsentState,
    val videoType: VideoType,
    val mediaLength: Long,
    val pageNameGroup: String,
    val channelName: String,
    val pageName: String,
    val streamId: String,
    val deviceId: String,
)
