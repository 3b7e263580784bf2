package com.welravel.features.videoexperience

/** The extras of the video-experience intent (stored under their names). */
internal enum class ExtraKey {
    VIDEOS,
    INITIAL_INDEX,
    VIDEO_PLAY_ORIGIN,
}
