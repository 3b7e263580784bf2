/*
 * Decodes a percent-encoded URL as UTF-8 and fills {startDate}, {monthOffset} and {monthSelected}
 * from the selected month, taking it from the months map under selectedKey when no selection is
 * set.
 */
package app.url

import app.calendar.MonthFormatter
import app.calendar.MonthRangeState
import app.calendar.MonthSanitizer
import app.calendar.MonthStateManager
import app.month.MonthSelection
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class MonthUrlResolver(
    @JvmField val stateManager: MonthRangeState,
    private val monthFormatter: MonthFormatter,
    private val sanitizer: MonthSanitizer
) :
    UrlResolver() {
    override fun resolve(url: String): String {
        val monthState = stateManager as MonthStateManager
        var month: MonthSelection? = monthState.selected.value
        if (month == null) {
            // No explicit selection yet: fall back to the month stored under the selected key
            month = monthState.months[monthState.selectedKey]
        }
        var correctedUrl = url
        try {
            correctedUrl = URLDecoder.decode(url, "utf-8")
            correctedUrl = correctedUrl.replace(
                "{startDate}",
                (month!!.details.startDate)
            )
            correctedUrl = correctedUrl.replace(
                "{monthOffset}",
                (month.details.monthOffset)
            )
            // Month and year are joined by a single space.
            correctedUrl = correctedUrl.replace(
                "{monthSelected}",
                month.month + " " + month.year
            )
        } catch (e: UnsupportedEncodingException) {
            e.toString()
        }

        return correctedUrl
    }

    /**
     * Cache entries are keyed by the state object's string form.
     */
    override fun cacheKey(): String = stateManager.toString()
}
