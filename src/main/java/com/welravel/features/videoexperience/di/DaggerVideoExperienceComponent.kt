package com.welravel.features.videoexperience.di

import com.sdc.apps.di.CoreComponent
import com.welravel.features.videoexperience.VideoExperienceActivity

/** Injects the video-experience screen from the core and player components. */
internal interface VideoExperienceComponent {
    fun inject(activity: VideoExperienceActivity)
}

/**
 * The component in the shape Dagger generates for it (builder taking both parent components), written
 * out because this build runs no annotation processing.
 */
internal class DaggerVideoExperienceComponent private constructor(
    private val coreComponent: CoreComponent,
    private val playerComponent: PlayerComponent,
) : VideoExperienceComponent {

    override fun inject(activity: VideoExperienceActivity) {
        activity.playerAnalytics = playerComponent.playerAnalytics()
        activity.imageLoader = coreComponent.imageLoader()
    }

    class Builder internal constructor() {
        private var coreComponent: CoreComponent? = null
        private var playerComponent: PlayerComponent? = null

        fun coreComponent(component: CoreComponent) = apply { coreComponent = component }

        fun playerComponent(component: PlayerComponent) = apply { playerComponent = component }

        internal fun build(): VideoExperienceComponent = DaggerVideoExperienceComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(playerComponent) { "PlayerComponent must be set" },
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
