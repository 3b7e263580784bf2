/*
 * Checks RemoteConfigService's two fetches over one recording mock client. configContent decodes
 * the body into AppConfig and sends the service's common headers. environmentsContent turns a body
 * with message and userMessage into a Failure holding BffError.ServerRequestError, and its request
 * carries its own Authorization header. Both calls append to the same seen list, so index 0 is the
 * config request and index 1 the environments request.
 */
package dataservices

import app.config.remote.RemoteConfigService
import com.sky.sport.config.AppConfig
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import org.junit.Assert.assertEquals
import org.junit.Test
import sport.common.domain.BffError
import sport.common.result.Failure
import sport.common.result.Success

class RemoteConfigTest {
    /**
     * Same lenient settings as the navigation cache test, so the minimal body decodes.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    /**
     * Smallest body the test decodes into AppConfig; airship.appKey is the value checked.
     */
    private val config = """
        {"allowedWebviewLinkDomains":[],
         "navigation":{"type":"forceUpgrade","title":{"text":"t"},"body":{"text":"b"},"actions":[]},
         "consentManagement":{"sourcepoint":{"accountId":1,"privacyManagerId":"pm","propertyId":2,"siteName":"example.com"}},
         "openTelemetry":{},"segmentedNotifications":{},
         "airship":{"appKey":"k","appSecret":"s","inProduction":true}}
    """

    private fun service(body: String, seen: MutableList<io.ktor.client.request.HttpRequestData>) =
        RemoteConfigService(KtorRequestClient(mockClient { seen += it; reply(body) }), json, listOf(headers.PlatformHeader(key = "X-Client", value = "app")))

    @Test fun remoteConfigIsDecodedAndErrorBodyFallsBackToBffError() = runBlocking {
        val seen = mutableListOf<io.ktor.client.request.HttpRequestData>()
        val ok = service(config, seen).configContent("http://127.0.0.1/config")
        assertEquals("k", ((ok as Success).data as AppConfig).airship.appKey)
        assertEquals("app", seen[0].headers["X-Client"])

        val failed = service("""{"message":"down","userMessage":"Try later"}""", seen).environmentsContent("http://127.0.0.1/envs")
        assertEquals(BffError.ServerRequestError("down", "Try later"), (failed as Failure).data)
        // The environments request carries this fixed Authorization value, which is not among the
        // common headers passed in.
        assertEquals("Basic <ENVIRONMENTS_API_KEY>", seen[1].headers["Authorization"])
    }
}
