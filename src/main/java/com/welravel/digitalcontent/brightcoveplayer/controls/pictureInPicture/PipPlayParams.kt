package com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture

/** Where a video played in picture-in-picture resumes, and whether it starts playing. */
data class PipPlayParams(
    val startPositionMs: Long = 0L,
    val autoPlay: Boolean = true,
)
