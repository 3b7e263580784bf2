package httpclient

import app.logging.ErrorLogger
import com.sky.sport.group.network.data.opentelemetry.HttpClientTelemetry
import com.sky.sport.group.network.data.opentelemetry.KTorNetworkTypePlugin
import com.sky.sport.group.network.data.opentelemetry.KtorClientTelemetry
import com.sky.sport.interfaces.network.ConnectivityChecker
import deeplink.RequestInterceptor
import headers.HttpCachePaths
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.FileStorage
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import java.io.File
import java.io.IOException
import kotlinx.serialization.json.Json
import offers.OfferRepository
import options.ClientOptions

/** Builds the app's Ktor HttpClients (the plain, the no-cache and the okhttp user-agent ones). */
object HttpClientFactory {

    /**
     * A client whose relative request URLs resolve against [baseUrl] (none when empty), which
     * sends every interceptor header that has a value, stores responses under [cachePaths] when
     * given, sends [userAgent] when given, reads and writes bodies with [json], hands every
     * failed request to [errorLogger] and sends nothing while [offerRepository] says the device
     * is offline; with [telemetry], each request is traced (a span marked with the network type and
     * proxy [connectivityChecker] tells of).
     */
    fun create(
        json: Json,
        baseUrl: String,
        interceptors: List<RequestInterceptor>,
        cachePaths: HttpCachePaths?,
        userAgent: String?,
        errorLogger: ErrorLogger,
        options: ClientOptions,
        offerRepository: OfferRepository,
        telemetry: HttpClientTelemetry? = null,
        connectivityChecker: ConnectivityChecker? = null,
    ): HttpClient = HttpClient(OkHttp) {
        install(HttpTimeout) {
            requestTimeoutMillis = options.requestTimeoutMillis
        }
        install(ContentNegotiation) {
            json(json)
        }
        defaultRequest {
            if (baseUrl.isNotEmpty()) url(baseUrl)
            for (interceptor in interceptors) {
                val value = interceptor.value ?: continue
                header(interceptor.key, value)
            }
        }
        if (cachePaths != null) {
            install(HttpCache) {
                publicStorage(FileStorage(File(cachePaths.`public`)))
                privateStorage(FileStorage(File(cachePaths.`private`)))
            }
        }
        if (userAgent != null) {
            install(UserAgent) {
                agent = userAgent
            }
        }
        install(createClientPlugin("Connectivity") {
            onRequest { request, _ ->
                if (!offerRepository.isInternetConnected) {
                    throw IOException("No internet connection: ${request.url.buildString()}")
                }
            }
        })
        if (telemetry != null) {
            install(KTorNetworkTypePlugin) { checker = connectivityChecker }
            install(KtorClientTelemetry) { this.telemetry = telemetry }
        }
        HttpResponseValidator {
            handleResponseExceptionWithRequest { cause, _ -> errorLogger.recordError(cause) }
        }
    }
}
