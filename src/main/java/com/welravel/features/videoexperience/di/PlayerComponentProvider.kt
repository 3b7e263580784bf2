package com.welravel.features.videoexperience.di

import android.content.Context
import com.welravel.features.videoexperience.analytics.PlayerAnalytics

/** What the player module gives the video-experience screen. */
interface PlayerComponent {
    fun playerAnalytics(): PlayerAnalytics
}

/** Implemented by an application that holds the player component. */
interface PlayerComponentProvider {
    fun providePlayerComponent(): PlayerComponent

    companion object {
        fun get(context: Context): PlayerComponent =
            (context.applicationContext as? PlayerComponentProvider)?.providePlayerComponent()
                ?: throw IllegalStateException("the application provides no PlayerComponent")
    }
}
