/*
 * An immutable record of a video's identity, consent, and app and page context. videoType defaults
 * to LIVE and durationInSeconds to 0.
 */
package app.ixreno

data class CoreAdapterStreamingIxreNo(
    val videoReferenceId: String,
    val videoName: String,
    val isEnabled: Boolean,
    val consent: Consent,
    val videoType: StreamKind = StreamKind.LIVE,
    val durationInSeconds: Long = 0,
    val appVersion: String,
    val appLocality: String,
    val viewComponent: String,
    val contentType: String,
    val pageNameGroup: String,
    val clientHashId: String,
)
