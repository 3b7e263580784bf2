package com.welravel.digitalcontent.brightcoveplayer.datamodels

/** Picture-in-picture settings: whether PiP may be entered and its aspect ratio. */
data class PipParams(
    val isPipEnabled: Boolean = false,
    val aspectRatioWidth: Int = 16,
    val aspectRatioHeight: Int = 9,
)
