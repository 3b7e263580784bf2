/*
 * Drives SavePreferencesCoroutine against a PreferencesViewModel2 whose saver records each call
 * and the screen shown mid-save, then emits a scripted answer. The three tests vary the pending
 * key, the selection and the answer: a success carrying analytics, an error with no selection, and
 * no pending key at all. Results are read from the recorded lists, the view model's screenId and
 * the analytics passed to the callback.
 */
package app.preferences

import analytics.Analytics
import app.auth.DefaultAuthSession
import app.preferences.ui.PreferenceDataSource
import app.preferences.ui.PreferencesViewModel2
import app.preferences.ui.SavePreferencesCoroutine
import app.saving.PreferenceSaver
import app.screen2.ScreenSource
import app.screen4.PreferenceScreenType
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.explicitprefsui.data.PreferencesSuccessResponse
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sport.common.domain.ConfigState

/**
 * The save step of the preferences screens: the chosen ids are handed to the saver under the
 * pending screen's name, the screen shows saving while it runs, and the answer either reports its
 * analytics or switches to the error screen.
 */
@RunWith(RobolectricTestRunner::class)
class PreferenceSaveTest {
    @After fun stopApp() = org.koin.core.context.stopKoin()

    /**
     * One entry per save call, holding the screen name and the ids passed to the saver.
     */
    private val saved = mutableListOf<Pair<String, List<String>>>()
    /**
     * The view model's screenId as read by the saver after Loading and before the final answer,
     * showing what is displayed while a save is in flight.
     */
    private val screens = mutableListOf<PreferenceScreenType?>()

    private object NoScreens : ScreenSource {
        override fun fetchScreen(url: String): Flow<ConfigState<Screen>> = emptyFlow()
        override fun fetchPreferenceScreens(url: String): Flow<ConfigState<EntityPreferenceScreen>> = emptyFlow()
        override fun fetchWebScreen(url: String): Flow<ConfigState<WebScreen>> = emptyFlow()
    }

    private fun viewModel(answer: ConfigState<*>): PreferencesViewModel2 {
        val source = object : PreferenceDataSource { override val screenStates: Flow<Any?> = emptyFlow() }
        // A one-slot array lets the saver reach the view model that is built after it. The slot is
        // filled by also, before any save can run.
        val lateViewModel = arrayOfNulls<PreferencesViewModel2>(1)
        val saver = object : PreferenceSaver {
            override fun save(screenName: String, preferences: List<String>): Flow<ConfigState<*>> = flow {
                saved += screenName to preferences
                emit(ConfigState.Loading)
                screens += lateViewModel[0]!!.screenId.value
                emit(answer)
            }
        }
        return PreferencesViewModel2(NoScreens, source, saver, DefaultAuthSession()).also { lateViewModel[0] = it }
    }

    @Test fun savedSelectionReportsItsAnalytics() {
        val analytics = Analytics(contentList = "preferences", pageTemplate = "saved")
        val viewModel = viewModel(ConfigState.Success(PreferencesSuccessResponse(analytics)))
        viewModel.pendingKey = "home"
        viewModel.selectedItems = listOf("football", "tennis")
        val reported = mutableListOf<Analytics>()

        runBlocking { SavePreferencesCoroutine(viewModel) { reported += it }.run() }

        assertEquals(listOf("home" to listOf("football", "tennis")), saved)
        assertEquals(listOf<PreferenceScreenType?>(PreferenceScreenType.PREFERENCE_SCREEN_SAVE), screens)
        assertEquals(listOf(analytics), reported)
    }

    /**
     * With no selectedItems, the saver receives the ids of the shown EntityButtonPreference
     * components. Order is kept and the placeholder between them is dropped, which gives football
     * then golf.
     */
    @Test fun emptySelectionSavesTheShownButtonsAndAFailureShowsTheErrorScreen() {
        val viewModel = viewModel(ConfigState.Error("offline"))
        viewModel.pendingKey = "home"
        viewModel.componentsState.value = listOf(
            Component.EntityButtonPreference("football", "Football"),
            Component.EntityPlaceholder(),
            Component.EntityButtonPreference("golf", "Golf"),
        )
        val reported = mutableListOf<Analytics>()

        runBlocking { SavePreferencesCoroutine(viewModel) { reported += it }.run() }

        assertEquals(listOf("home" to listOf("football", "golf")), saved)
        assertEquals(PreferenceScreenType.PREFERENCE_SCREEN_ERROR, viewModel.screenId.value)
        assertEquals(emptyList<Analytics>(), reported)
    }

    /**
     * pendingKey is never set here. Nothing reaches the saver, and screenId keeps its initial
     * null.
     */
    @Test fun nothingIsSavedWithoutAPendingScreen() {
        val viewModel = viewModel(ConfigState.Success(PreferencesSuccessResponse()))
        viewModel.selectedItems = listOf("football")

        runBlocking { SavePreferencesCoroutine(viewModel) { }.run() }

        assertEquals(emptyList<Pair<String, List<String>>>(), saved)
        assertNull(viewModel.screenId.value)
    }
}
