/*
 * Supplies player parts for a SkyBrightcoveVideoView, chosen by kind. Kinds 0 and 1 each build a
 * new service client on the token base URL with a JSON converter and a call adapter, plus a
 * separate JSON mapper that reads String values through ErrorResponseDeserializer. Kind 1 returns
 * an ExpressPlayerListener over the express API, and kind 0 returns an AnalyticsPlayerListener
 * over the token API. Any other kind either reloads the current item or hands an auth failure to
 * the player state, and returns Unit.
 */
package playerview

import adapters.CallAdapterFactory
import app.analytics.AnalyticsPlayerListener
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import com.welravel.digitalcontent.videoauth.repository.deserializers.ErrorResponseDeserializer
import com.google.firebase.messaging.ServiceBuilder
import converters.JsonConverterFactory
import app.error.InvalidTokenError
import app.error.SubscriptionRequiredError
import express.ExpressPlayerListener
import expressapi.ExpressApi
import expressclient.ExpressApiClient
import factories.PlaybackItems
import http.HttpClient
import http.HttpClientBuilder
import json.JsonMapper
import json.JsonMapperBuilder
import rx.RxSchedulers
import rxandroid.MainSchedulers
import tokenapi.TokenApi
import tokens.TokenService
import app.flow.Wrapper
import java.util.ArrayList

class VideoViewSupplier(
    val view: SkyBrightcoveVideoView,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val view = view
        when (kind) {
            1 -> {
                val a = view.videoAnalytics
                val converterFactoryLogging = HttpClientBuilder()
                val okhttpClientFactory = HttpClient(converterFactoryLogging)
                val gsonFactory = JsonMapper()
                val retrofitFactory = ServiceBuilder(6)
                retrofitFactory.baseUrl("https://api.tokens.example/")
                retrofitFactory.client = okhttpClientFactory
                val converter = JsonConverterFactory(gsonFactory)
                (retrofitFactory.converterFactories as ArrayList<Any>).add(converter)
                val adobeGsonFactory = CallAdapterFactory(1)
                (retrofitFactory.callAdapterFactories as ArrayList<Any>).add(adobeGsonFactory)
                val r = retrofitFactory.build()
                val expressApi = r.create(ExpressApi::class.java)
                val expressApiWithToken = ExpressApiClient(
                    expressApi,
                    RxSchedulers.io(),
                    MainSchedulers.mainThread(),
                )
                val gsonBuilder = JsonMapperBuilder()
                // Registering on String's class makes this mapper use ErrorResponseDeserializer
                // whenever a String is read.
                gsonBuilder.registerTypeAdapter(String().javaClass, ErrorResponseDeserializer())
                val gson = gsonBuilder.create()
                val adobeGson = Wrapper(gson, 4)
                return ExpressPlayerListener(expressApiWithToken, adobeGson, a)
            }
            0 -> {
                val a = view.videoAnalytics
                val loggingInterceptor = HttpClientBuilder()
                val httpClientFactory = HttpClient(loggingInterceptor)
                val converterFactoryLogging = JsonMapper()
                val converterFactoryConverter = ServiceBuilder(6)
                converterFactoryConverter.baseUrl("https://api.tokens.example/")
                converterFactoryConverter.client = httpClientFactory
                val gsonConverter = JsonConverterFactory(converterFactoryLogging)
                (converterFactoryConverter.converterFactories as ArrayList<Any>).add(gsonConverter)
                val adobeGsonFactory = CallAdapterFactory(1)
                (converterFactoryConverter.callAdapterFactories as ArrayList<Any>).add(adobeGsonFactory)
                val r = converterFactoryConverter.build()
                val api = r.create(TokenApi::class.java)
                val withToken = TokenService(api)
                val gsonBuilder = JsonMapperBuilder()
                gsonBuilder.registerTypeAdapter(String().javaClass, ErrorResponseDeserializer())
                val gson = gsonBuilder.create()
                val errorParser = Wrapper(gson, 4)
                return AnalyticsPlayerListener(withToken, errorParser, a)
            }
            else -> {
                val currentLoginState = view.lastError
                // Errors are compared by equals against new instances. The reload path runs unless
                // the last error is an invalid token or a missing subscription with a non-empty
                // token; for example, InvalidTokenError with token "abc" goes to handleAuthError,
                // while the same error with an empty token reloads.
                if (currentLoginState != InvalidTokenError() && currentLoginState != SubscriptionRequiredError() || view.currentItem.auth.token.length <= 0) {
                    // When offline, nothing happens and the current item stays set.
                    if (view.connectivity.isConnected()) {
                        val state = view.currentItem
                        view.playbackTracker.track(true, false, state)
                        // The item is kept in state, then currentItem is set to the empty item
                        // before loadItem, so loading starts from the empty item rather than from
                        // the one being reloaded.
                        view.currentItem = PlaybackItems.empty()
                        view.loadItem(state)
                    }
                } else {
                    val state = view.currentItem
                    val playerListener = view.playerState
                    // The current item is passed as is and stays set after the auth error is
                    // handled.
                    playerListener.handleAuthError(state)
                }
                return Unit
            }
        }
    }
}
