package com.welravel.digitalcontent.brightcoveplayer.controls

/** Options of the player's own controls: share, title, headline. */
data class CustomControlsParams(
    val isShareable: Boolean = false,
    val shareUrl: String = "",
    val videoTitle: String = "",
    val isHeadlineEnabled: Boolean = false,
)
