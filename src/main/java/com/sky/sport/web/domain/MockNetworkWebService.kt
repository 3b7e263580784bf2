/*
 * Returns canned web content after a fixed delay, always as a success, so code that depends on
 * WebService can run without a network.
 */
package com.sky.sport.web.domain

import arrow.core.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * A simple mock [WebService] that simulates the network
 * using [simulatedNetworkDelayMillis].
 */
class MockNetworkWebService(
    @JvmField val simulatedNetworkDelayMillis: Long,
    private val ioDispatcher: CoroutineDispatcher,
) : WebService {
    override suspend fun webContent(
        url: String,
    ): Either.Right<WebModels> = withContext(ioDispatcher) {
        // delay is cancellable, so cancelling the caller stops here before any content is built.
        delay(simulatedNetworkDelayMillis)
        Either.Right(mockWebContent())
    }
}
