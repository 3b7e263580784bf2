package com.sdc.apps.di

import android.content.Context
import app.core.ui.CoreConfig
import app.core.ui.SchedulerProvider
import app.core.ui.VideoUrlProvider
import com.welravel.ui.ImageLoader

/** What the app core gives its screens. */
interface CoreComponent {
    fun imageLoader(): ImageLoader
    fun schedulerProvider(): SchedulerProvider
    fun config(): CoreConfig
    fun videoUrlProvider(): VideoUrlProvider
}

/** Implemented by an application that holds the core component. */
interface CoreComponentProvider {
    fun provideCoreComponent(): CoreComponent

    companion object {
        /** The core component of [context]'s application; fails when the application provides none. */
        fun get(context: Context): CoreComponent =
            (context.applicationContext as? CoreComponentProvider)?.provideCoreComponent()
                ?: throw IllegalStateException("the application provides no CoreComponent")
    }
}
