/*
 * Describes a modal's content as a serializable tree of title and body text, a background theme
 * and a list of action buttons, each with light and dark styles. kotlinx.serialization decodes the
 * whole tree from one payload, mapping wire strings to the enums by their serial names; fields
 * with null defaults may be absent.
 */
package com.sky.sport.common.domain.navigation

import analytics.Analytics
import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "content" is the discriminator value used when this type is decoded
 * polymorphically.
 */
@SerialName("content")
@Serializable
data class ModalContent(
    val title: ContentTitle,
    val body: ContentTitle,
    val theme: ContentThemes,
    val actions: List<Action?>,
    val analytics: Analytics? = null
) {
    /**
     * Only text is required, so an entry holding just text decodes with no type, action or theme;
     * list elements may also be null.
     */
    @Serializable
    data class Action(
        val text: String,
        val type: SubType? = null,
        val action: SubAction? = null,
        val theme: ActionButtonsThemes? = null,
        val analytics: Analytics? = null
    )

    @Serializable
    enum class SubAction {
        @SerialName("add-preferences") Add,
        @SerialName("modal") LoginModal,
        @SerialName("setup-preferences:select") SelectPreferencesAction,
        @SerialName("setup-preferences:save") SavePreferencesAction,
        @SerialName("setup-preferences:exit") Exit,
        @SerialName("login") Login,
        @SerialName("logout") Logout,
        @SerialName("signin") SignIn,
        @SerialName("signup") SignUp
    }

    @Serializable
    enum class SubType {
        @SerialName("button") Button,
        @SerialName("dismiss") Dismiss,
        @SerialName("system") System,
        @SerialName("setup-preferences:error:title") ErrorTitle,
        /**
         * Unknown has no SerialName, so its wire form is the literal "Unknown".
         */
        Unknown
    }

    /**
     * Each themes class requires both a light and a dark style.
     */
    @Serializable
    data class ActionButtonsThemes(val light: ActionButtonsStyle, val dark: ActionButtonsStyle)

    @Serializable
    data class TextThemes(val light: TextStyle, val dark: TextStyle)

    @Serializable
    data class ContentThemes(val light: ContentStyle, val dark: ContentStyle)

    @Serializable
    data class ContentStyle(val backgroundColor: BackgroundColor)

    @Serializable
    data class ActionButtonsStyle(
        val textColor: String,
        val fontWeight: String,
        val backgroundColor: BackgroundColor,
        val borderColor: BackgroundColor? = null
    )

    @Serializable
    data class TextStyle(val textColor: String, val fontWeight: String)

    @Serializable
    data class ContentTitle(val text: String, val theme: TextThemes)
}
