package com.welravel.digitalcontent.brightcoveplayer.datamodels

/** The video's id in the catalog and the page it is played for (sent as Referer and Origin; empty sends none). */
data class VideoMetadata(val videoId: String = "", val referer: String = "")
