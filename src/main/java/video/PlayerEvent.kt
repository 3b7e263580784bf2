package video

/** What the player reports about the video it plays. */
enum class PlayerEvent { VIDEO_STARTED }
