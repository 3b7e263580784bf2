/*
 * Holds one set of analytics tracking strings as a serializable value; every field has a default,
 * so a field missing from decoded input becomes an empty string or, for the nullable event and
 * calendar fields, null.
 */
package analytics

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsSub(
        val contentTitle: String = "",
        val hierarchy1: String = "",
        val hierarchy2: String = "",
        val hierarchy3: String = "",
        val hierarchy4: String = "",
        val pageName: String = "",
        val sportCategory: String = "",
        val competition: String = "",
        val eventDetails: String? = null,
        val contentID: String = "",
        val experimentTag: String = "",
        val linkTracking: String = "",
        val calendarDateOffset: String?= null,
        val calendarMonthOffset:String?= null,
        val calendarDateSelected:String?= null,
        val calendarMonthSelected:String?= null,
        val channelName: String = "",
        val linkName: String = "",
) {
    companion object {
        /**
         * Shared all-default instance, which callers can reuse or compare against without building
         * a new one.
         */
        val EMPTY = AnalyticsSub()
    }
}
