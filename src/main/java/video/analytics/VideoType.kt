package video.analytics

/** Whether the reported video is a live stream or video on demand (sent by name). */
enum class VideoType {
    LIVE,
    VOD,
}
