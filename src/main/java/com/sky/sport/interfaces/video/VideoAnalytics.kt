package com.sky.sport.interfaces.video

/** Starts the video player's analytics once the app is up. */
interface VideoAnalytics {
    fun initVideoAnalytics()
}
