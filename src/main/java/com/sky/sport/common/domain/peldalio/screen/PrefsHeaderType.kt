/*
 * Maps the string identifiers of preference and onboarding screen header elements to enum
 * constants for kotlinx.serialization; decoding fails on an identifier not listed here.
 */
package com.sky.sport.common.domain.peldalio.screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PrefsHeaderType {
    @SerialName("setup-preferences:select:title")
    Title,

    @SerialName("setup-preferences:select:title-text")
    SubTitle1,

    @SerialName("setup-preferences:select:sign-in")
    SubTitle2,

    @SerialName("setup-preferences:select:sign-in-link")
    Link,

    /**
     * Logo and BackgroundImage use the onboarding prefix rather than setup-preferences, so both
     * identifier families decode into this one type.
     */
    @SerialName("onboarding:logo")
    Logo,

    @SerialName("setup-preferences:logo")
    PreferencesLogo,

    @SerialName("setup-preferences:skip")
    PreferencesSkip,

    @SerialName("onboarding:background-image")
    BackgroundImage
}
