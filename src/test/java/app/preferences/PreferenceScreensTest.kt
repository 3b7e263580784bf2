/*
 * Wires a real ScreenFetcher to an in-test ScreenService that answers every preference search with
 * one fixed screen and logs each query. PreferenceSelection events reach PreferencesViewModel2
 * through a shared flow given as its data source. Loads land in selectedId, page choice in
 * currentPage and screenId, and selection changes in componentsState, savingFlow and pendingCount.
 * The tests read these after draining the main looper. The last test runs PreferenceScreenLoader
 * with and without a ready screen, to see whether the service is asked at all.
 */
package app.preferences

import android.os.Looper
import app.preference.PreferenceScreenLoader
import kotlinx.coroutines.CoroutineScope
import sports.ButtonState
import app.auth.DefaultAuthSession
import app.core2.MainThreadGuard
import app.logging.ErrorLogger
import app.preferences.ui.LoadPreferencesCoroutine
import app.preferences.ui.PreferenceDataSource
import app.preferences.ui.PreferencesViewModel2
import app.saving.PreferenceSaver
import app.screen2.ScreenFetcher
import app.screen4.DefaultScreenId
import app.screen4.HomeScreen
import app.screen4.PreferenceScreenType
import app.streaming.domain.AppConfigStore
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.screen.data.ScreenService
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import outcome.Outcome
import preferenceselection.PreferenceSelection
import remoteconfig.RemoteConfigSource
import sport.common.domain.BffError
import sport.common.domain.ConfigState

/**
 * The preferences view model: a preferences screen is loaded by url, selections arriving on the
 * data source fill the chosen list, the list is compared with the saved one, and a rise in the
 * chosen count is published.
 */
@RunWith(RobolectricTestRunner::class)
class PreferenceScreensTest {
    @After fun stopApp() = org.koin.core.context.stopKoin()

    /**
     * One logger is shared by the fetcher, the config store and the main-thread guard built below,
     * and it discards everything it is given.
     */
    private class Logger : ErrorLogger {
        override fun log(msg: String) {}
        override fun recordError(throwable: Throwable) {}
        override fun enable() {}
        override fun disable() {}
        override fun restore() {}
        override val isEnabled = true
    }

    private val home = HomeScreen(items = listOf(Component.EntityButtonPreference("football", "Football")))
    /**
     * The screen's only page is home, the page that selectScreen(PREFERENCE_SCREEN_HOME) is
     * expected to pick.
     */
    private val screen = EntityPreferenceScreen(DefaultScreenId(PreferenceScreenType.PREFERENCE_SCREEN_HOME, "https://127.0.0.1/save"), listOf(home))
    /**
     * Every query the service received, in order; it stays empty when a load never reaches the
     * service.
     */
    private val requested = mutableListOf<String>()

    private inner class Service : ScreenService {
        override suspend fun preferenceSearchScreens(query: String): Outcome<EntityPreferenceScreen, BffError> {
            requested += query
            return Outcome.Success(screen)
        }
        // Only preference searches are expected, and any other request fails the test.
        override suspend fun screen(query: String): Outcome<Screen, BffError> = throw UnsupportedOperationException()
        override suspend fun webScreen(query: String): Outcome<WebScreen, BffError> = throw UnsupportedOperationException()
    }

    /**
     * Up to eight events are buffered, so tryEmit from the test thread does not fail while the
     * collector has yet to take earlier ones.
     */
    private val selections = MutableSharedFlow<Any?>(extraBufferCapacity = 8)

    private fun viewModel(): PreferencesViewModel2 {
        val logger = Logger()
        // Unconfined runs the fetch on the caller's thread up to its first suspension. The service
        // here never suspends, so the load completes inside runBlocking.
        val fetcher = ScreenFetcher(
            Service(), Dispatchers.Unconfined, logger,
            object : OfferRepository {
                override fun isEnabled() = true
                override val isInternetConnected = true
            },
            AppConfigStore(logger, object : RemoteConfigSource { override fun clear() {} }),
            MainThreadGuard(logger),
        )
        val source = object : PreferenceDataSource { override val screenStates: Flow<Any?> = selections }
        val saver = object : PreferenceSaver {
            override fun save(screenName: String, preferences: List<String>): Flow<ConfigState<*>> = emptyFlow()
        }
        return PreferencesViewModel2(fetcher, source, saver, DefaultAuthSession())
    }

    /**
     * Runs queued main-looper work, where viewModelScope coroutines execute under Robolectric.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun screenIsLoadedSelectedAndComparedWithTheSaved() {
        val viewModel = viewModel()
        runBlocking { LoadPreferencesCoroutine(viewModel, "https://127.0.0.1/prefs").run() }
        assertEquals(listOf("https://127.0.0.1/prefs"), requested)
        assertEquals(ConfigState.Success(screen), viewModel.selectedId.value)

        // The loaded pages are handed to screenItems before one is selected, so selectScreen has
        // the home page to choose from.
        viewModel.screenItems.value = screen.screens
        viewModel.selectScreen(PreferenceScreenType.PREFERENCE_SCREEN_HOME)
        assertEquals(home, viewModel.currentPage.value)
        assertEquals(PreferenceScreenType.PREFERENCE_SCREEN_HOME, viewModel.screenId.value)

        val football = Component.EntityButtonPreference("football", "Football")
        val tennis = Component.EntityButtonPreference("tennis", "Tennis")
        // The saved and current lists both hold football and lastSelectedCount is 1, so the
        // starting state counts as unchanged and nothing is pending.
        viewModel.savedPreferences = listOf(football)
        viewModel.componentsState.value = listOf(football)
        viewModel.lastSelectedCount = 1
        // The collector is started and the looper drained before the first selection. Otherwise
        // the event could be emitted before anything subscribes.
        viewModel.viewModelScope.launch { viewModel.components.collect {} }
        idle()
        assertEquals(false, viewModel.savingFlow.value)

        selections.tryEmit(PreferenceSelection(tennis, true))
        idle()
        assertEquals(listOf(football, tennis), viewModel.componentsState.value)
        // Adding tennis makes the list differ from the saved one, so savingFlow turns true. The
        // count rises from 1 to 2, so pendingCount is published as 1.
        assertEquals(true, viewModel.savingFlow.value)
        assertEquals(1, viewModel.pendingCount.value)

        selections.tryEmit(PreferenceSelection(tennis, false))
        idle()
        // Deselecting tennis returns the list to the saved one, so savingFlow is false again and
        // pendingCount falls back to 0.
        assertEquals(listOf(football), viewModel.componentsState.value)
        assertEquals(false, viewModel.savingFlow.value)
        assertEquals(0, viewModel.pendingCount.value)
    }

    @Test fun deselectingASavedPreferenceLeavesAPlaceholderAndCountsAsChanged() {
        val viewModel = viewModel()
        val football = Component.EntityButtonPreference("football", "Football")
        val tennis = Component.EntityButtonPreference("tennis", "Tennis")
        viewModel.savedPreferences = listOf(football, tennis)
        viewModel.componentsState.value = listOf(football, tennis)
        viewModel.viewModelScope.launch { viewModel.components.collect {} }
        idle()

        selections.tryEmit(PreferenceSelection(football, false))
        idle()
        // Tennis moves to the front and a placeholder fills the freed slot, keeping the length at
        // two. The list no longer equals the saved one.
        assertEquals(listOf(tennis, Component.EntityPlaceholder()), viewModel.componentsState.value)
        assertEquals(true, viewModel.savingFlow.value)
    }

    @Suppress("UNCHECKED_CAST")
    @Test fun loaderPublishesAGivenScreenAtOnceAndOtherwiseLoadsByKey() {
        val given = viewModel()
        // A screen passed in is published directly, so the service's query list stays empty.
        runBlocking { (PreferenceScreenLoader(screen, given, "unused", ButtonState(), null) as suspend CoroutineScope.() -> Unit).invoke(this) }
        assertEquals(ConfigState.Success(screen), given.selectedId.value)
        assertEquals(emptyList<String>(), requested)

        val loaded = viewModel()
        // With no screen, the loader loads by the key and records that key on ButtonState's shared
        // key, which outlives this test. selectedId is set only after a looper drain.
        runBlocking { (PreferenceScreenLoader(null, loaded, "https://127.0.0.1/prefs/home", ButtonState(), null) as suspend CoroutineScope.() -> Unit).invoke(this) }
        idle()
        assertEquals(listOf("https://127.0.0.1/prefs/home"), requested)
        assertEquals("https://127.0.0.1/prefs/home", ButtonState.key)
        assertEquals(ConfigState.Success(screen), loaded.selectedId.value)
    }
}
