/*
 * Times a single webContent call on the simulated service, then compares its sample page with the
 * page returned for a different URL.
 */
package com.sky.sport.web

import com.sky.sport.web.domain.MockNetworkWebService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The simulated web service answers any url with its sample page, after the simulated delay. */
class MockNetworkWebServiceTest {
    @Test
    fun answersAnyUrlWithTheSamplePageAfterTheDelay() = runBlocking {
        val service = MockNetworkWebService(simulatedNetworkDelayMillis = 50, ioDispatcher = Dispatchers.IO)
        val started = System.nanoTime()
        val first = service.webContent("http://127.0.0.1/one").value
        val elapsedMillis = (System.nanoTime() - started) / 1_000_000

        // Only a lower bound is checked, because dispatching and scheduling can only add time on
        // top of the 50 ms delay.
        assertTrue(elapsedMillis >= 50)
        assertTrue(first.content.contains("<h1>${first.title}</h1>"))
        assertEquals(first, service.webContent("http://127.0.0.1/two").value)
    }
}
