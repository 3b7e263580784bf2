/*
 * Builds the video2 Koin graph, with test bindings for the client, Json and the dispatcher, and
 * resolves VideoPlayerViewModel from it. It then checks the token fetch end to end against a Ktor
 * MockEngine that records each request. The result is read by polling the view model while
 * draining the main looper.
 */
package com.sky.group.video2

import android.os.Looper
import com.sky.group.video2.di.video2Dependencies
import com.sky.group.video2.models.VideoAuth
import com.sky.group.video2.ui.VideoPlayerViewModel
import com.sky.sport.group.network.data.KtorRequestClientImpl
import com.sky.sport.interfaces.network.RequestClient
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.HttpRequestData
import io.ktor.http.content.OutgoingContent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video2 module (its RequestClient and dispatcher given by the test until their modules are in): its view model fetches the entitlement token through the service and repository it declares. */
@RunWith(RobolectricTestRunner::class)
class Video2GraphTest {
    @After fun stop() { stopKoin() }

    @Test
    fun viewModelFromTheGraphFetchesTheToken() {
        val seen = mutableListOf<HttpRequestData>()
        // The reply is a quoted JSON string, so decoding it as a string yields token-7. Every
        // request is recorded for the checks below.
        val client = HttpClient(MockEngine { request -> seen.add(request); respond("\"token-7\"") }) { install(HttpTimeout) }
        loadKoinModules(listOf(video2Dependencies, module {
            single<RequestClient> { KtorRequestClientImpl(client) }
            single<Json> { Json }
            // Unconfined starts the coroutine on the calling thread, so no background dispatcher
            // has to be drained.
            single<CoroutineDispatcher> { Dispatchers.Unconfined }
        }))

        // Resolved from the global Koin context that loadKoinModules filled above.
        val viewModel = get<VideoPlayerViewModel>(VideoPlayerViewModel::class.java)
        viewModel.getAccessToken(VideoAuth(videoAuthUrl = "http://127.0.0.1/auth/video/token", territory = "GB",
            videoReferenceId = "ref-7", authorizationKey = "key", authorizationDomain = "example.com"))
        // The mock engine answers on its own thread; the result comes back on the main looper.
        val until = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s, sleeping 10 ms and draining the main looper on each round. It stops
        // as soon as a token arrives; on timeout the assertion below fails.
        while (viewModel.accessToken.value == null && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("token-7", viewModel.accessToken.value)
        // single fails if the view model sent anything other than exactly one request.
        val request = seen.single()
        assertEquals("/auth/video/token", request.url.encodedPath)
        assertEquals("2", request.url.parameters["v"])
        // The header is matched by any name containing "territory", ignoring case, so only its
        // value is pinned.
        assertEquals("GB", request.headers.entries().first { it.key.contains("territory", true) }.value.single())
        // The form body is read as raw bytes, and fileReference carries the videoReferenceId.
        val form = String((request.body as OutgoingContent.ByteArrayContent).bytes())
        assertEquals(true, form.contains("fileReference=ref-7"))
    }
}
