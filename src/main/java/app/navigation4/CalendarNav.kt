package app.navigation4

import analytics.Analytics
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * @property content: the root content element for the calendar nav item
 * @property style: the template for how to display the calendar
 */
@Serializable
@SerialName("calendarNav")
data class CalendarNav(
    override val content: Content,
    val style: CalendarNavStyle = CalendarNavStyle.DailyCompact,
    @Transient val navigationSlug: NavigationSlug = NavigationSlug(),
    override val analytics: Analytics? = null,
) : Content() {

    /**
     * When style is absent from the payload, DailyCompact is used.
     */
    @Serializable
    @SerialName("com.sky.sport.common.domain.navigation.NavigationItem.CalendarNav.CalendarNavStyle")
    enum class CalendarNavStyle {

        /**
         * Wire values are these serial names; renaming a constant keeps compatibility, changing a
         * serial name breaks it.
         */
        @SerialName("dailyExtended")
        DailyExtended,

        @SerialName("dailyCompact")
        DailyCompact,

        @SerialName("monthlyExtended")
        MonthlyExtended,

        @SerialName("monthlyCompact")
        MonthlyCompact
    }

}
