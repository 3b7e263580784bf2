package com.welravel.sportnews.feature.java_script.video_bridge

import com.welravel.sportnews.feature.java_script.model.WebWidget
import com.welravel.sportnews.vodplayercore.PlayableVideo

/** Turns a page's video widget into a playable video. */
class JavascriptVideoHandler {
    /** A widget can be played when it names both its asset and its originator. */
    fun isValidVideoObject(assetId: String?, originatorHandle: String?): Boolean =
        !assetId.isNullOrEmpty() && !originatorHandle.isNullOrEmpty()

    /** The video to play for [jsBridgeVideo], null when its widget can't be played. */
    fun createVideoItem(jsBridgeVideo: WebWidget.JSBridgeVideo?): PlayableVideo? {
        val widget = jsBridgeVideo?.widget ?: return null
        val assetId = widget.assetId
        val originatorHandle = widget.originatorHandle
        if (assetId.isNullOrEmpty() || originatorHandle.isNullOrEmpty()) return null
        return PlayableVideo(assetId, originatorHandle, widget.caption, widget.sensitive == true)
    }
}
