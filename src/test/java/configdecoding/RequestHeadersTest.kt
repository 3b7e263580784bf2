/*
 * Checks the key and value of each standard request header through the shared HttpHeader
 * interface.
 */
package configdecoding

import headers.AppVersionHeader
import headers.PlatformHeader
import headers.PreferHeader
import headers.SdkVersionHeader
import headers.TerritoryHeader
import http.HttpHeader
import org.junit.Assert.assertEquals
import org.junit.Test

class RequestHeadersTest {

    @Test
    fun standardHeadersCarryTheirKeysAndValues() {
        // PreferHeader takes a lambda; when it returns an empty string, the header value is null,
        // as the expected list shows.
        val headers: List<HttpHeader> = listOf(
            PlatformHeader(), TerritoryHeader("GB"), AppVersionHeader("1.2.3"), SdkVersionHeader(34), PreferHeader({ "" }),
        )
        // SdkVersionHeader takes an Int, and its value is that number as a string, so 34 becomes
        // "34" under X-OS-Version.
        assertEquals(
            listOf(
                "X-SkyGDP-Platform" to "android", "X-SkyGDP-Territory" to "GB", "X-Client-Version" to "1.2.3",
                "X-OS-Version" to "34", "Prefer" to null,
            ),
            headers.map { it.key to it.value },
        )
    }
}
