/*
 * Decodes an analytics JSON payload through AnalyticsSerializer with a lenient Json, checking that
 * keys present in the payload are read and absent ones fall back to defaults.
 */
package analytics

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsDecodeTest {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    @Test fun analyticsPayloadDecodesWithDefaultsForMissingKeys() {
        val analytics = json.decodeFromString(AnalyticsSerializer, """{"contentType":"article","component":"hero",
            "group":{"pageName":"sport:football","calendarDateOffset":"1"},"local":{"channelName":"Main Event"}}""")
        assertEquals("article", analytics.contentType)
        assertEquals("sport:football", analytics.group.pageName)
        assertEquals("1", analytics.group.calendarDateOffset)
        // local carries only channelName, so every other field must match AnalyticsSub.EMPTY;
        // customerId is absent from the payload and decodes to an empty string.
        assertEquals(AnalyticsSub.EMPTY.copy(channelName = "Main Event"), analytics.local)
        assertEquals("", analytics.customerId)
    }
}
