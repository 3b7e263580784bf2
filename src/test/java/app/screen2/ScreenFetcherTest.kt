/*
 * Builds a ScreenFetcher over a fake ScreenService whose screen call returns a BFF error and whose
 * preference search throws, then checks the emitted states and the recorded errors.
 * Dispatchers.Unconfined runs the fetch on the collecting thread, and runBlocking with toList
 * collects each flow to completion. The shared Logger records every reported throwable, so the one
 * test sees both failures in call order.
 */
package app.screen2

import app.core2.MainThreadGuard
import app.logging.ErrorLogger
import app.streaming.domain.AppConfigStore
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.screen.data.ScreenService
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import offers.OfferRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import outcome.Err
import outcome.Outcome
import remoteconfig.RemoteConfigSource
import sport.common.domain.BffError
import sport.common.domain.ConfigState

/**
 * A screen fetch emits one state, a preference search loading first: the BFF error the service
 * returned (reported) or the message of what it threw (recorded).
 */
class ScreenFetcherTest {
    /**
     * Only recordError does anything; every other logger method is a no-op.
     */
    private class Logger : ErrorLogger {
        val recorded = mutableListOf<Throwable>()
        override fun log(msg: String) {}
        override fun recordError(throwable: Throwable) { recorded += throwable }
        override fun enable() {}
        override fun disable() {}
        override fun restore() {}
        override val isEnabled = true
    }

    /**
     * webScreen throws because no test here calls it.
     */
    private class Service : ScreenService {
        override suspend fun preferenceSearchScreens(query: String): Outcome<EntityPreferenceScreen, BffError> =
            throw IllegalStateException("offline")
        override suspend fun screen(query: String): Outcome<Screen, BffError> =
            Err(BffError.ServerRequestError("bad", "Try later"))
        override suspend fun webScreen(query: String): Outcome<WebScreen, BffError> = throw UnsupportedOperationException()
    }

    private val logger = Logger()
    private val fetcher = ScreenFetcher(
        Service(), Dispatchers.Unconfined, logger,
        object : OfferRepository {
            override fun isEnabled() = true
            override val isInternetConnected = true
        },
        AppConfigStore(logger, object : RemoteConfigSource { override fun clear() {} }),
        MainThreadGuard(logger),
    )

    @Test
    fun returnedErrorAndThrownExceptionBothBecomeOneErrorState() = runBlocking {
        // A returned error yields exactly one Error state, with no Loading before it.
        assertEquals(
            listOf(ConfigState.Error(BffError.ServerRequestError("bad", "Try later"))),
            fetcher.fetchScreen("https://127.0.0.1/screen").toList(),
        )
        // Preference search emits Loading first, and the thrown exception becomes an
        // ExceptionError carrying its message.
        assertEquals(
            listOf(ConfigState.Loading, ConfigState.Error(BffError.ExceptionError("offline"))),
            fetcher.fetchPreferenceScreens("https://127.0.0.1/prefs").toList(),
        )
        // The returned error is recorded as a throwable whose message is the error's data-class
        // string, and the thrown one keeps its own message, in call order.
        assertEquals(listOf("ServerRequestError(message=bad, userMessage=Try later)", "offline"), logger.recorded.map { it.message })
    }
}
