package com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels

import video.analytics.AdobeIxreNo
import video.analytics.ConsentState
import video.analytics.VideoType

/** The inline player's own analytics switches: its Adobe media tracking (pause events), off unless the video's params turn it on. */
data class VideoAnalyticsParams(
    val adobeParams: AdobeIxreNo = AdobeIxreNo("", "", false, ConsentState.OPT_OUT, VideoType.VOD, 0L, "", "", "", 0L, "", "", "", ""),
)
