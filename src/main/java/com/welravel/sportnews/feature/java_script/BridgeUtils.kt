package com.welravel.sportnews.feature.java_script

import com.welravel.sportnews.feature.java_script.model.WebWidget
import com.welravel.sportnews.feature.java_script.video_bridge.JSBridgeException

object BridgeUtils {
    /**
     * A bridge video is valid when it is there and its widget names the asset and the originator
     * that play it; otherwise throws [JSBridgeException] naming what is missing.
     */
    @Throws(JSBridgeException::class)
    fun checkIfValidVideo(jsBridgeVideo: WebWidget.JSBridgeVideo?) {
        val widget = jsBridgeVideo?.widget ?: throw JSBridgeException("JS bridge video is missing")
        if (widget.assetId.isNullOrEmpty()) throw JSBridgeException("JS bridge video has no assetId")
        if (widget.originatorHandle.isNullOrEmpty()) {
            throw JSBridgeException("JS bridge video ${widget.assetId} has no originatorHandle")
        }
    }
}
