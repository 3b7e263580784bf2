/*
 * Passes a ready PlayableVideo to the player, or keeps a bridge video to be played once the user
 * logs in.
 */
package com.welravel.sportnews.feature.java_script.js_Interfaces

import com.welravel.sportnews.feature.java_script.model.WebWidget
import com.welravel.sportnews.vodplayercore.PlayableVideo

interface VideoPlayback {
    fun playVideo(video: PlayableVideo)
    fun setVideoToPlayOnLogin(video: WebWidget.JSBridgeVideo)
}
