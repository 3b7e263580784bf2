package com.welravel.digitalcontent.brightcoveplayer.datamodels

/** How the player gets the stream. */
enum class PlaybackType {
    PLAYBACK_WITHOUT_TOKEN,
    PLAYBACK_WITH_TOKEN,
    HLS_PLAYBACK_WITH_AUTHENTICATION,
    OFFLINE_PLAYBACK_FROM_ASSET,
}
