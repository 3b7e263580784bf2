package com.sky.sport.common.domain.navigation

import analytics.Analytics
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A sealed class representing the different types of entries that can appear in the hamburger menu
 */
@Polymorphic
@Serializable
sealed class MenuSubItem: AnalyticsDelegate {
    abstract val label: String

    /**
     * An entry in the hamburger menu which displays sub-menu in a modal
     *
     * @property analytics The analytics data to be sent when the item pressed
     * @property content The notification modal content to be rendered
     * @property label The display label
     * @property navigationSlug The navigation away slug to load when the item is pressed
     */
    @Serializable
    @SerialName("segmentedNotifications")
    data class SegmentedNotifications(
        override val label: String,
        val content: NotificationContent,
        override val analytics: Analytics? = null,
        @[Transient NavigationAwaySlug] override var navigationSlug: NavigationSlug = NavigationSlug(),
    ): MenuSubItem(), NavigationSlugDelegate, AnalyticsDelegate

    /**
     * An entry in the hamburger menu which opens a system modal
     *
     * @property action Corresponds to a system "action" feature in the menu which,
     * in turn, determines which system modal to display (e.g. log in, notification settings, etc)
     * @property analytics The analytics data to be sent when the item pressed
     * @property content The content for the modal
     * @property label The display label
     * @property navigationSlug The navigation away slug to load when the item is pressed
     */
    @Serializable
    @SerialName("system")
    data class System(
        val action: Action? = null,
        val content: ModalContent? = null,
        override val analytics: Analytics? = null,
        override val label: String,
        @[Transient NavigationAwaySlug] override var navigationSlug: NavigationSlug = NavigationSlug(),
    ): MenuSubItem(), NavigationSlugDelegate, AnalyticsDelegate {

        /**
         * Enum to specify the system types for the system modal.
         */
        @Serializable
        enum class Action {
            @SerialName("notification_settings")
            NotificationSettings,
            @SerialName("privacy_options")
            PrivacyOptions,
            @SerialName("open_source_licences")
            OpenSourceLicences,
            @SerialName("login")
            Login,
            @SerialName("signup")
            SignUp,
            /**
             * This wire value is "logout_modal", not "logout", so it does not follow the Kotlin
             * name the way the other constants do.
             */
            @SerialName("logout_modal")
            Logout,
            /**
             * Any action string not listed in this enum has no matching constant to decode into.
             */
            @SerialName("environment_switcher")
            EnvironmentSwitcher,
        }
    }

    /**
     * An entry in the hamburger menu which opens a web page and use the web's HTML
     *
     * @property analytics The analytics data to be sent when the item pressed
     * @property url the url to launch in the webview
     * @property label The display label
     * @property navigationSlug The navigation away slug to load when the item is pressed
     */
    @Serializable
    @SerialName("screen")
    data class WebView(
        val url: String,
        override val label: String,
        override val analytics: Analytics? = null,
        @[Transient NavigationAwaySlug] override var navigationSlug: NavigationSlug = NavigationSlug(),
    ): MenuSubItem(), NavigationSlugDelegate, AnalyticsDelegate

    /**
     * * An entry in the hamburger menu which opens a web page using the app UI web
     *
     * @property analytics The analytics data to be sent when the item pressed
     * @property url the url to launch in the internal webview
     * @property label The display label
     * @property navigationSlug The navigation away slug to load when the item is pressed
     */
    @Serializable
    @SerialName("browser")
    data class Browser(
        val url: String,
        override val label: String,
        override val analytics: Analytics? = null,
        @[Transient NavigationAwaySlug] override var navigationSlug: NavigationSlug = NavigationSlug(),
    ): MenuSubItem(), NavigationSlugDelegate, AnalyticsDelegate

    /**
     * * An entry in the hamburger menu which opens a web page using the app UI web
     *
     * @property analytics The analytics data to be sent when the item pressed
     * @property url the url to launch in the external default browser
     * @property label The display label
     * @property navigationSlug The navigation away slug to load when the item is pressed
     */
    @Serializable
    @SerialName("externalWebview")
    data class ExternalWebView(
        val url: String,
        override val label: String,
        override val analytics: Analytics? = null,
        @[Transient NavigationAwaySlug] override var navigationSlug: NavigationSlug = NavigationSlug(),
    ): MenuSubItem(), NavigationSlugDelegate, AnalyticsDelegate

    /**
     * * An entry in the hamburger menu which launches another application using an app link
     *
     * @property analytics The analytics data to be sent when the item pressed
     * @property url the url to launch
     * @property label The display label
     */
    @Serializable
    @SerialName("appLink")
    data class AppLink(
        val url: String,
        override val label: String,
        override val analytics: Analytics? = null
    ): MenuSubItem(), AnalyticsDelegate

    @Serializable
    data class Unknown(val type: String, override val label: String = "", override val analytics: Analytics? = null): MenuSubItem(), AnalyticsDelegate
}
