/*
 * Serves a video-screen config with a sample rate of 1.0 and answers the screen request itself,
 * recording any traceparent header. The start's Koin graph gets a span exporter that keeps every
 * span it is given. Once both a header and a span have arrived, the test picks the span whose ids
 * form that header and checks its name, kind, proxy flag and resource attributes.
 */
package playerroutes

import com.sun.net.httpserver.HttpServer
import shell.serveVideoScreenConfig
import shell.startMain
import shell.waitUntil
import io.opentelemetry.api.common.AttributeKey
import io.opentelemetry.api.trace.SpanKind
import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.trace.data.SpanData
import io.opentelemetry.sdk.trace.export.SpanExporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * From the start over a served config whose openTelemetry part traces every session: the screen request the start
 * makes through its HTTP client gives a client span (its context sent in the request's traceparent header) over the
 * resource OpenTelemetryResourceBuilder builds from the start's values.
 */
@RunWith(RobolectricTestRunner::class)
class HttpTelemetryTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun aServedScreenRequestGivesASpanOverTheStartsResource() {
        // Both lists may be filled from threads other than the test's (the server's handler and
        // the exporter), hence the copy-on-write lists.
        val spans = CopyOnWriteArrayList<SpanData>()
        val traceparents = CopyOnWriteArrayList<String>()
        server.serveVideoScreenConfig(sampleRate = 1.0)
        server.createContext("/screens/video") { exchange ->
            exchange.requestHeaders.getFirst("traceparent")?.let(traceparents::add)
            val body = """{"components":[]}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        val activity = startMain(server) {
            single<SpanExporter> {
                object : SpanExporter {
                    /**
                     * Reports success at once and keeps the spans, so the test sees each batch as
                     * soon as it is exported.
                     */
                    override fun export(items: Collection<SpanData>) = CompletableResultCode.ofSuccess().also { spans += items }
                    override fun flush() = CompletableResultCode.ofSuccess()
                    override fun shutdown() = CompletableResultCode.ofSuccess()
                }
            }
        }

        assertTrue(waitUntil { traceparents.isNotEmpty() && spans.isNotEmpty() })
        // A traceparent reads version-traceId-spanId-flags; with version 00 and the sampled flag
        // 01, a match proves the header was sent from that span's context. For example, trace id a
        // and span id b give 00-a-b-01. single fails if no span matches, or if more than one does.
        val span = spans.single { "00-${it.traceId}-${it.spanId}-01" == traceparents.first() }
        assertEquals("GET 127.0.0.1", span.name)
        assertEquals(SpanKind.CLIENT, span.kind)
        assertEquals(false, span.attributes.get(AttributeKey.booleanKey("http.isProxy")))
        val resource = span.resource.attributes
        assertEquals("gdp-sportapp-android-gb", resource.get(AttributeKey.stringKey("service.name")))
        assertEquals("prod", resource.get(AttributeKey.stringKey("deployment.environment")))
        assertEquals("android", resource.get(AttributeKey.stringKey("os.type")))
        assertEquals(activity.packageName, resource.get(AttributeKey.stringKey("service.namespace")))
    }
}
