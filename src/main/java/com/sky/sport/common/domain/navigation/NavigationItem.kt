/*
 * Models a navigation tree decoded from JSON with kotlinx.serialization, where each variant of the
 * sealed NavigationItem is picked by its SerialName discriminator and carries optional analytics.
 * BottomNavItem and CalendarNav nest further NavigationItem values, so a full hierarchy decodes in
 * one pass. Variants implementing NavigationSlugDelegate hold a mutable navigationSlug, and where
 * it is Transient it is skipped by JSON and starts as a default NavigationSlug() that can be
 * reassigned after decoding.
 */
package com.sky.sport.common.domain.navigation

import analytics.Analytics
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Polymorphic
@Serializable
sealed class NavigationItem : AnalyticsDelegate {
    /**
     * Menu's slug is Transient, so a slug in the payload is ignored and the default is used.
     */
    @Serializable
    @SerialName("menu")
    data class Menu(
        val items: List<MenuItem>,
        val theme: TopNavThemes,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null,
    ) : NavigationItem(), NavigationSlugDelegate

    @Serializable
    @SerialName("topNav")
    data class TopNav(
        val theme: TopNavThemes,
        val items: List<TopNavItem>,
        override val analytics: Analytics? = null,
    ) : NavigationItem()

    /**
     * content is required and decoded recursively as any NavigationItem, while navigation and
     * deeplinkIdentifier become null when absent.
     */
    @Serializable
    @SerialName("bottomNav")
    data class BottomNavItem(
        val text: String,
        val icon: String,
        val header: NavigationHeader,
        val content: NavigationItem,
        val navigation: NavigationItem? = null,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null,
        override val deeplinkIdentifier: String? = null,
    ) : NavigationItem(),
        NavigationSlugDelegate,
        DeepLinkIdentifierDelegate

    /**
     * A missing items field yields an empty list rather than a decoding failure.
     */
    @Serializable
    @SerialName("chip-group")
    data class ChipGroupNav(
        val items: List<ChipNavItem> = emptyList(),
        override val analytics: Analytics? = null,
    ) : NavigationItem()

    /**
     * Unlike Menu, the slug here is not Transient, so it is read from JSON when present and
     * defaults otherwise.
     */
    @Serializable
    @SerialName("screen")
    data class ScreenLink(
        val url: String,
        val theme: TopNavThemes? = null,
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null,
    ) : NavigationItem(), NavigationSlugDelegate

    /**
     * The slug is serialized as in ScreenLink, and a missing action decodes to null.
     */
    @Serializable
    @SerialName("system")
    data class SystemLink(
        val label: String,
        val action: MenuSubItem.System.Action? = null,
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null,
    ) : NavigationItem(), NavigationSlugDelegate

    // Opens a browser
    @Serializable
    @SerialName("externalWebview")
    data class WebLink(
        val url: String,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null,
    ) : NavigationItem(), NavigationSlugDelegate

    // Opens webview in-app
    @Serializable
    @SerialName("webview")
    data class InternalWebLink(
        val url: String,
        override val analytics: Analytics? = null,
    ) : NavigationItem()

    // Opens a browser
    @Serializable
    @SerialName("browser")
    data class Browser(
        val url: String,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null,
    ) : NavigationItem(),
        NavigationSlugDelegate

    /**
     * content nests another NavigationItem, and an absent style falls back to DailyCompact.
     */
    @Serializable
    @SerialName("calendarNav")
    data class CalendarNav(
        val todayLabel: String? = null,
        val content: NavigationItem,
        val style: CalendarNavStyle = CalendarNavStyle.DailyCompact,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null,
    ) : NavigationItem(), NavigationSlugDelegate {
        enum class CalendarNavStyle {
            /**
             * The JSON string "dailyExtended" maps to this entry, not the Kotlin name.
             */
            @SerialName("dailyExtended")
            DailyExtended,
            @SerialName("dailyCompact")
            DailyCompact,
        }
    }

    /**
     * A missing title decodes to an empty string.
     */
    @Serializable
    @SerialName("eventListScreen")
    data class EventListScreen(
        val url: String,
        val title: String = "",
        override val analytics: Analytics? = null,
    ) : NavigationItem()

    @Serializable
    @SerialName("timelineScreen")
    data class TimelineScreen(
        val url: String,
        override val analytics: Analytics? = null,
    ) : NavigationItem()

    @Serializable
    @SerialName("soldaVanScreen")
    data class SoldaVanScreen(
        val url: String,
        override val analytics: Analytics? = null,
    ) : NavigationItem()

    /**
     * With no SerialName, its serial name is the fully qualified class name, and it carries no
     * link target, only an optional type string and analytics.
     */
    @Serializable
    data class Unknown(
        val type: String? = null,
        override val analytics: Analytics? = null,
    ) : NavigationItem()
}
