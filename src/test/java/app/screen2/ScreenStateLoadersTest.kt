/*
 * Exercises the one-shot loaders built on ScreenFetcher over a fake service. Its screen and
 * webScreen calls succeed or return serverError according to the fails flag, and the offers switch
 * follows offersEnabled. WebScreenLoader pushes states into a FlowCollector that webStates
 * gathers, ScreenResultFlow is collected with toList, and ErrorEventLogger reports through the
 * logger into reported. With offers off, both loaders end in Unavailable(0); a web load emits
 * Loading first, while a screen flow emits only one state.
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
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import offers.OfferRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import outcome.Outcome
import remoteconfig.RemoteConfigSource
import sport.common.domain.BffError
import sport.common.domain.ConfigState

/** The screen fetcher's one-shot state loaders: offers switch, success and BFF error mapping, error reporting. */
class ScreenStateLoadersTest {
    /**
     * Messages of the reported throwables, with an empty string standing for a null message.
     */
    private val reported = mutableListOf<String>()
    private val logger = object : ErrorLogger {
        override fun log(msg: String) {}
        override fun recordError(throwable: Throwable) { reported += throwable.message.orEmpty() }
        override fun enable() {}
        override fun disable() {}
        override fun restore() {}
        override val isEnabled = true
    }
    /**
     * One shared error instance, so the expected states and the reported text can both be compared
     * with it.
     */
    private val serverError = BffError.ServerRequestError("bad gateway", "Try later")

    private fun fetcher(offersEnabled: Boolean, fails: Boolean) = ScreenFetcher(
        object : ScreenService {
            // Preference search throws if it is ever reached.
            override suspend fun preferenceSearchScreens(query: String): Outcome<EntityPreferenceScreen, BffError> = error("unused")
            override suspend fun screen(query: String): Outcome<Screen, BffError> =
                if (fails) Outcome.Failure(serverError) else Outcome.Success(Screen(currentSection = query))
            override suspend fun webScreen(query: String): Outcome<WebScreen, BffError> =
                if (fails) Outcome.Failure(serverError) else Outcome.Success(WebScreen())
        },
        Dispatchers.IO,
        logger,
        object : OfferRepository { override fun isEnabled() = offersEnabled; override val isInternetConnected = true },
        AppConfigStore(logger, object : RemoteConfigSource { override fun clear() {} }),
        MainThreadGuard(logger),
    )

    /**
     * load has finished by the time it returns, so states holds every emission in order.
     */
    private suspend fun webStates(fetcher: ScreenFetcher): List<ConfigState<*>> {
        val states = mutableListOf<ConfigState<*>>()
        WebScreenLoader(fetcher, "https://127.0.0.1/web").load(FlowCollector { states += it })
        return states
    }

    @Test fun webScreenLoadsAfterLoadingWhenOffersAreOn() = runBlocking {
        assertEquals(listOf(ConfigState.Loading, ConfigState.Success(WebScreen())), webStates(fetcher(true, fails = false)))
    }

    @Test fun webScreenIsUnavailableWhenOffersAreOff() = runBlocking {
        // With offers off, Loading is followed by Unavailable with code 0.
        assertEquals(listOf(ConfigState.Loading, ConfigState.Error(BffError.Unavailable(0))), webStates(fetcher(false, fails = false)))
    }

    @Test fun webScreenFailureKeepsTheMessages() = runBlocking {
        // Only the last state is checked; the BFF error's two messages come through unchanged.
        assertEquals(ConfigState.Error(BffError.ServerRequestError("bad gateway", "Try later")), webStates(fetcher(true, fails = true)).last())
    }

    /**
     * This flow emits no Loading state, neither for success nor for the offers-off Unavailable.
     */
    @Test fun screenFlowEmitsOneStateWithoutLoading() = runBlocking {
        assertEquals(listOf(ConfigState.Success(Screen(currentSection = "https://127.0.0.1/s"))),
            ScreenResultFlow(fetcher(true, fails = false), "https://127.0.0.1/s").toList())
        assertEquals(listOf(ConfigState.Error(BffError.Unavailable(0))),
            ScreenResultFlow(fetcher(false, fails = false), "https://127.0.0.1/s").toList())
    }

    @Test fun errorStatesAreReported() {
        val fetcher = fetcher(true, fails = true)
        // A success state is not reported; only the error's string form is recorded, once.
        ErrorEventLogger(fetcher).handle(ConfigState.Success(Screen()))
        ErrorEventLogger(fetcher).handle(ConfigState.Error(serverError))
        assertEquals(listOf(serverError.toString()), reported)
    }
}
