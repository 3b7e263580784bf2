package app.video

/**
 * A full-screen video to open: its id (tags the player), how it is requested, whether it is live,
 * whether the ad consent checks are skipped, and the video with its auth service.
 */
data class VideoDestination(
    val id: String,
    val displayMode: VideoDisplayMode,
    val isLive: Boolean,
    val bypassChecks: Boolean,
    val destination: destination.VideoDestination,
)
