package com.sky.sport.group.network.data.opentelemetry

import com.sky.sport.config.domain.OpenTelemetryResourceBuilder
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.HttpRequestData
import io.ktor.client.statement.HttpResponse
import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.Context
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.instrumentation.api.instrumenter.Instrumenter
import io.opentelemetry.instrumentation.api.instrumenter.SpanKindExtractor
import io.opentelemetry.instrumentation.api.instrumenter.http.HttpClientAttributesExtractor
import io.opentelemetry.instrumentation.api.instrumenter.http.HttpSpanStatusExtractor
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor
import io.opentelemetry.sdk.trace.export.SpanExporter
import io.opentelemetry.sdk.trace.samplers.Sampler
import kotlin.random.Random
import com.sky.sport.config.OpenTelemetry as OpenTelemetryConfig

/**
 * The HTTP clients' OpenTelemetry. Nothing is traced until [start], which builds the SDK from the loaded app
 * config's openTelemetry part (its sampleRate is the share of sessions traced: this session is traced as a whole
 * or not at all) over the resource [resource] builds, its spans batched to [exporter] (nothing leaves the device),
 * and the instrumenter [KtorClientTelemetry] starts a span per request with: the span name, attributes and status
 * of the Sky getter and extractors, the network type and proxy flags of [SkyAttributeExtractor].
 */
class HttpClientTelemetry(private val resource: OpenTelemetryResourceBuilder, private val exporter: SpanExporter) {
    @Volatile var openTelemetry: OpenTelemetry = OpenTelemetry.noop()
        private set

    @Volatile var instrumenter: Instrumenter<HttpRequestData, HttpResponse>? = null
        private set

    @Synchronized
    fun start(config: OpenTelemetryConfig) {
        if (instrumenter != null) return
        val sampler = if (Random.nextDouble() < config.sampleRate) Sampler.alwaysOn() else Sampler.alwaysOff()
        val tracerProvider = SdkTracerProvider.builder().setResource(resource.build()).setSampler(sampler)
            .addSpanProcessor(BatchSpanProcessor.builder(exporter).build()).build()
        val sdk = OpenTelemetrySdk.builder().setTracerProvider(tracerProvider)
            .setPropagators(ContextPropagators.create(W3CTraceContextPropagator.getInstance())).build()
        openTelemetry = sdk
        instrumenter = Instrumenter.builder<HttpRequestData, HttpResponse>(
            sdk, SkyInstrumentationProperties.INSTRUMENTATION_NAME,
            SkySpanNameExtractorBuilder(SkyHttpClientAttributesGetter).build(),
        ).setSpanStatusExtractor(HttpSpanStatusExtractor.create(SkyHttpClientAttributesGetter))
            .addAttributesExtractor(HttpClientAttributesExtractor.create(SkyHttpClientAttributesGetter))
            .addAttributesExtractor(SkyAttributeExtractor())
            .buildInstrumenter(SpanKindExtractor.alwaysClient())
    }
}

class KtorClientTelemetryConfig {
    var telemetry: HttpClientTelemetry? = null
}

/**
 * A client span around each request sent (once the telemetry has started), its context sent on in the request's
 * headers through [SkyHttpHeadersSetter]. The client needs KTorNetworkTypePlugin too, for SkyAttributeExtractor.
 */
val KtorClientTelemetry: ClientPlugin<KtorClientTelemetryConfig> =
    createClientPlugin("KtorClientTelemetry", ::KtorClientTelemetryConfig) {
        val telemetry = pluginConfig.telemetry
        on(Send) { request ->
            val instrumenter = telemetry?.instrumenter
            val parent = Context.current()
            val data = request.build()
            if (instrumenter == null || !instrumenter.shouldStart(parent, data)) return@on proceed(request)
            val context = instrumenter.start(parent, data)
            telemetry.openTelemetry.propagators.textMapPropagator.inject(context, request, SkyHttpHeadersSetter)
            val call = try {
                proceed(request)
            } catch (e: Throwable) {
                instrumenter.end(context, data, null, e)
                throw e
            }
            instrumenter.end(context, data, call.response, null)
            call
        }
    }
