/*
 * Decodes a percent-encoded URL as UTF-8 and fills its {date} and {dateOffset} placeholders from
 * the current values held by the date state.
 */
package app.url

import app.calendar.DateFormatter
import app.calendar.DateRangeState
import app.calendar.StateManager
import app.calendar.UrlSanitizer
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class DateUrlResolver(
    @JvmField val stateManager: DateRangeState,
    private val formatter: DateFormatter,
    private val sanitizer: UrlSanitizer
) : UrlResolver() {
    override fun resolve(url: String): String {
        val dateState = stateManager as StateManager
        val selectedDate = dateState.date.value
        var correctedUrl = url
        try {
            // On UnsupportedEncodingException the url is returned as it stood; malformed escapes
            // raise IllegalArgumentException, which is not caught here.
            correctedUrl = URLDecoder.decode(url, "utf-8")
            correctedUrl =
                correctedUrl.replaceFirst("{date}", selectedDate)
            correctedUrl =
                correctedUrl.replace("{date}", selectedDate)
            correctedUrl =
                correctedUrl.replace("{dateOffset}", dateState.dateOffset.value)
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
