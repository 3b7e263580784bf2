package com.welravel.digitalcontent.videomanifest.models

/** A video's manifest: the url of its HLS stream (app.tile.LambdaDispatcher(22) makes the Brightcove video from it). */
data class VideoManifest(val hls: String)
