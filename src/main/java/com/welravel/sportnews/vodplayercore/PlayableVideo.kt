package com.welravel.sportnews.vodplayercore

/** A video-on-demand item the player can start: the asset, the account that hosts it, and its caption. */
data class PlayableVideo(
    val assetId: String,
    val originatorHandle: String,
    val caption: String?,
    val sensitive: Boolean,
)
