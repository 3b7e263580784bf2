/*
 * Checks AppVersion's text forms, and checks that KTorNetworkTypePlugin tags each request with
 * network attributes taken from a ConnectivityChecker.
 */
package dataservices

import com.sky.sport.group.network.data.opentelemetry.KTorNetworkTypePlugin
import com.sky.sport.interfaces.network.ConnectivityChecker
import com.sky.sport.version.domain.AppVersion
import io.ktor.client.request.HttpRequestData
import io.ktor.util.AttributeKey
import kotlinx.coroutines.runBlocking
import network.KtorRequestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VersionAndNetworkTypeTest {
    @After fun stop() { stopKoin() }

    @Test fun versionIsDescribed() {
        val version = AppVersion("1.2.3", 45, RuntimeEnvironment.getApplication())
        assertEquals("1.2.3", version.long)
        assertEquals("Version 1.2.3, build 45", version.longContentDescription())
    }

    @Test fun requestsAreMarkedWithNetworkType() = runBlocking {
        val seen = mutableListOf<HttpRequestData>()
        // config returns a new client on the same mock engine with the plugin installed, so the
        // handler sees requests after the plugin has set its attributes.
        val http = mockClient { seen += it; reply("{}") }.config {
            install(KTorNetworkTypePlugin) {
                checker = object : ConnectivityChecker {
                    override fun isUsingWifi() = false
                    override fun isUsingCellular() = true
                    override fun isInternetConnected() = true
                    override fun hasProxy() = false
                }
            }
        }
        KtorRequestClient(http).get("http://127.0.0.1/")
        // With the checker reporting cellular rather than Wi-Fi, the NetworkType attribute is
        // true; with hasProxy false, Proxy is false.
        assertEquals(true, seen[0].attributes[AttributeKey<Boolean>("NetworkType")])
        assertEquals(false, seen[0].attributes[AttributeKey<Boolean>("Proxy")])
    }
}
