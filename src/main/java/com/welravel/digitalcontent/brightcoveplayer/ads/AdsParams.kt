package com.welravel.digitalcontent.brightcoveplayer.ads

/** Ad rules url and whether ads are played. */
data class AdsParams(
    val url: String = "",
    val enabled: Boolean = false,
)
