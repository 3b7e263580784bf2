package com.welravel.sportnews.vodplayercore

/** Where playback of a video was started from, passed to analytics and back in results. */
enum class PlayOrigin {
    VIDEO_EXPERIENCE,
}
