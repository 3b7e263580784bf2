package com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels

/** The inline player's own analytics switches: whether its Adobe media tracking (pause events) is on. */
data class VideoAnalyticsParams(val adobeParams: AdobeParams = AdobeParams())

/** Adobe media tracking of the inline player, off unless the video's params turn it on. */
data class AdobeParams(val isEnabled: Boolean = false)
