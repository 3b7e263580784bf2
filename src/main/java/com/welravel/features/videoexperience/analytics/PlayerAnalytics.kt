package com.welravel.features.videoexperience.analytics

import com.welravel.features.videoexperience.model.Watchable
import com.welravel.sportnews.vodplayercore.PlayOrigin

/** Tracks the video-experience player: play asked, started, stopped, completed. */
interface PlayerAnalytics {
    fun trackPlay(watchable: Watchable, playOrigin: PlayOrigin)

    fun trackStarted(watchable: Watchable, playOrigin: PlayOrigin)

    fun trackStopped()

    fun trackCompleted()
}
