/*
 * Wires a real login view model, logout repository, logout service and request client onto a Ktor
 * mock engine, triggers the dual-phase revoke, and checks the one request the engine receives.
 */
package com.sky.sport.login.viewmodel

import com.sky.sport.group.network.data.KtorRequestClientImpl
import com.sky.sport.login.domain.LogoutJourneyRepositoryImpl
import com.sky.sport.login.service.LogoutServiceImpl
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.request.HttpRequestData
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CompletableDeferred
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import android.os.Looper

/** Logging out of a dual-phase login posts to the config's revoke URL. */
@RunWith(RobolectricTestRunner::class)
class LogoutRevokeTest {
    @After fun stop() = org.koin.core.context.stopKoin()

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun revokePostsToTheRevokeUrl() {
        val seen = CompletableDeferred<HttpRequestData>()
        // The mock engine stores the first request it sees in seen and answers every request with
        // an empty body.
        val http = HttpClient(MockEngine { request -> seen.complete(request); respond("") }) {
            install(HttpTimeout)
            install(ContentNegotiation) { json() }
        }
        val viewModel = LoginViewModel(LogoutJourneyRepositoryImpl(LogoutServiceImpl(KtorRequestClientImpl(http))))

        // The revoke is sent asynchronously, so the request may not have reached the engine when
        // this call returns.
        viewModel.onDualPhaseLogoutRevoke("http://127.0.0.1/revoke")

        // Polls for up to five seconds, draining the main looper and sleeping 10 ms between checks
        // so work posted to the main thread can run; on timeout the assert below fails instead of
        // the test hanging.
        val deadline = System.currentTimeMillis() + 5000
        while (!seen.isCompleted && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(seen.isCompleted)
        val request = seen.getCompleted()
        assertEquals(HttpMethod.Post, request.method)
        assertEquals("http://127.0.0.1/revoke", request.url.toString())
    }
}
