/*
 * Resolves the web service from a Koin graph that joins the module under test with a stub module.
 * The stub supplies a request client backed by a mock engine, the Json instance and the common
 * headers. The test then checks both the decoded reply and the headers the request carried.
 */
package app.di7

import app.result.ApiSuccess
import com.sky.sport.di.commonHeaders
import com.sky.sport.web.data.WebService
import com.sky.sport.web.domain.WebModels
import io.ktor.client.request.HttpRequestData
import dataservices.mockClient
import dataservices.reply
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/** The web service module builds the web service over the graph's client, Json and common headers. */
class WebServiceModuleTest {
    @Test fun theModulesWebServiceSendsTheCommonHeaders() {
        val seen = mutableListOf<HttpRequestData>()
        val koin = koinApplication {
            modules(WebServiceModule, module {
                // The mock handler appends each request it receives to seen before returning the
                // canned JSON body, so the outgoing headers can be read afterwards.
                single { KtorRequestClient(mockClient { seen += it; reply("""{"content":"<p>hi</p>","title":"News"}""") }) }
                single<Json> { Json }
                single(commonHeaders) { listOf(headers.PlatformHeader(key = "X-Client", value = "app")) }
            })
        }.koin

        val result = runBlocking { koin.get<WebService>().webContent("http://127.0.0.1/article") }

        assertEquals(ApiSuccess(WebModels(content = "<p>hi</p>", title = "News")), result)
        // single() fails unless exactly one request was sent, so this also checks that webContent
        // makes one call.
        assertEquals("app", seen.single().headers["X-Client"])
    }
}
