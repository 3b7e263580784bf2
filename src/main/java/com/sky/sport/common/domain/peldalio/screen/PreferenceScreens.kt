/*
 * Models the preference screens as a closed set of serializable variants, chosen when decoding by
 * the serial name carried in the class discriminator. Each variant overrides analytics from
 * PreferenceScreen and defaults it to Analytics.EMPTY, so input that omits analytics still
 * decodes.
 */
package com.sky.sport.common.domain.peldalio.screen

import analytics.Analytics
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed, every subclass is known at compile time, so kotlinx.serialization can decode
 * polymorphically without registering subclasses in a module.
 */
@Serializable
sealed class PreferenceScreens : PreferenceScreen {
    @Serializable
    @SerialName("onboarding")
    data class OnBoardingScreen(
        override val analytics: Analytics = Analytics.EMPTY,
        val content: ScreenContent,
    ) : PreferenceScreens(), PreferenceScreen

    @Serializable
    @SerialName("setup-preferences:select")
    data class SelectScreen(
        override val analytics: Analytics = Analytics.EMPTY,
        val content: ScreenContent,
    ) : PreferenceScreens(), PreferenceScreen

    /**
     * Unlike the content-based variants, this one carries a required list of ScreenData; decoding
     * fails if items is absent.
     */
    @Serializable
    @SerialName("setup-preferences:save")
    data class SaveScreen(
        override val analytics: Analytics = Analytics.EMPTY,
        val items: List<ScreenData>,
    ) : PreferenceScreens(), PreferenceScreen

    @Serializable
    @SerialName("setup-preferences:manage")
    data class ManageScreen(
        override val analytics: Analytics = Analytics.EMPTY,
        val content: ScreenContent,
    ) : PreferenceScreens(), PreferenceScreen

    /**
     * Carries no payload beyond analytics, so only the discriminator is needed.
     */
    @Serializable
    @SerialName("setup-preferences:update")
    data class UpdateScreen(
        override val analytics: Analytics = Analytics.EMPTY,
    ) : PreferenceScreens(), PreferenceScreen

    /**
     * Items default to an empty list, so an error with no items still decodes.
     */
    @Serializable
    @SerialName("setup-preferences:error")
    data class ErrorScreen(
        override val analytics: Analytics = Analytics.EMPTY,
        val items: List<ErrorItemData> = emptyList(),
    ) : PreferenceScreens(), PreferenceScreen
}
