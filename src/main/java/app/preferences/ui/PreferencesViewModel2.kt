/*
 * Holds the state behind the preference screens as flows: current page, selected screen id,
 * components, saving flag, pending count and sign-in prompt. Construction starts collecting the
 * data source's screen states through ScreenStateCollector in viewModelScope. Each componentsState
 * change re-derives savingFlow through SelectionChangedCoroutine, but only while components has
 * subscribers. selectScreen looks up the cached payload of the matching type in screenItems and
 * republishes a copy as the current page. emitPendingCount reports how many EntityButtonPreference
 * entries were added since lastSelectedCount.
 */
package app.preferences.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthSession
import app.preferences.model.LoginPromptType
import app.saving.PreferenceSaver
import app.screen2.ScreenSource
import app.screen4.ErrorScreen
import app.screen4.HomeScreen
import app.screen4.LoginScreen
import app.screen4.ManageScreen
import app.screen4.PreferenceScreenType
import app.screen4.ScreenPage
import app.screen4.SealedPayload
import app.screen4.SearchScreen
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sport.common.domain.ConfigState

class PreferencesViewModel2(
    val preferencesRepository: ScreenSource,
    val dataSource: PreferenceDataSource,
    val saveUseCase: PreferenceSaver,
    val tracker: AuthSession
) : ViewModel() {
    /**
     * Set to true the first time the manage screen is selected; nothing in this class resets it.
     */
    var manageScreenShown = false
    var saving: Boolean = false
    var pendingKey: String? = null
    /**
     * -1 marks that no baseline exists yet, and emitPendingCount does nothing until another value
     * is set.
     */
    var lastSelectedCount: Int = -1
    var savedPreferences: List<Component>? = null
    val signInState = MutableStateFlow(LoginPromptType.ORIGINAL_SIGN_IN_STATE)
    val screenItems = mutableStateOf<List<SealedPayload>>(emptyList())
    val savingFlow = MutableStateFlow(false)
    var selectedItems: Collection<String> = emptyList()
    val selectedIdState = MutableStateFlow<ConfigState<EntityPreferenceScreen>?>(null)
    val selectedId: StateFlow<ConfigState<EntityPreferenceScreen>?> =
        (selectedIdState as MutableStateFlow<ConfigState<EntityPreferenceScreen>?>).asStateFlow()
    /** The toggle list and its changed flag (flipped item by item by CallbackHandler case 2). */
    val uiState = MutableStateFlow(PreferenceListState())
    /** The list as first shown; hasChanges compares against it. */
    var initialItems: List<PreferenceListItem> = emptyList()
    private val currentPageState = MutableStateFlow<ScreenPage?>(null)
    val currentPage: StateFlow<ScreenPage?> = currentPageState.asStateFlow()
    private val screenIdState = MutableStateFlow<PreferenceScreenType?>(null)
    val screenId =
        (screenIdState as MutableStateFlow<PreferenceScreenType?>).asStateFlow()
    val componentsState = MutableStateFlow<List<Component>>(emptyList())
    /**
     * onEach runs inside the sharing coroutine, so the saving check runs only while subscribers
     * exist, and for 5000 ms after the last one leaves.
     */
    val components: StateFlow<List<Component>> = componentsState.onEach {
        SelectionChangedCoroutine(this).run(it)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        emptyList()
    )

    /**
     * Example: lastSelectedCount 3 and 5 entries give delta 2, which is emitted only when
     * collection is enabled and otherwise dropped. With 3 or fewer entries, delta is at most 0 and
     * 0 is emitted either way.
     */
    suspend fun emitPendingCount(isCollectionEnabled: Boolean) {
        val states = componentsState.value

        // Every EntityButtonPreference counts, whatever its other fields hold.
        val selectedCount: Int = states.count { it is Component.EntityButtonPreference }

        if (lastSelectedCount == -1) {
            return
        }

        val delta = selectedCount - lastSelectedCount

        val targetState =
            if (delta < 1) {
                0
            } else {
                if (!isCollectionEnabled) {
                    return
                }
                delta
            }

        // Property initializers and init blocks run top to bottom, so this flow already exists
        // before the init block below starts any collector.
        pendingCountState.emit(targetState)
    }

    /**
     * Starts at -1, the value readers see before any count has been emitted.
     */
    private val pendingCountState = MutableStateFlow(-1)

    val pendingCount: StateFlow<Int> =
        (pendingCountState as MutableStateFlow<Int>).asStateFlow()

    /**
     * Collects for as long as viewModelScope lives, and stops when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            ScreenStateCollector(this@PreferencesViewModel2).run()
        }
    }

    /**
     * The update lambda ignores the old value, so this is a plain replace, and StateFlow does not
     * re-emit a page equal to the current one.
     */
    fun updateCurrentPage(page: SealedPayload) {
        currentPageState.update {
            page
        }
    }

    /**
     * The screen id is published even when no payload is found, and in that case the current page
     * keeps its previous value.
     */
    fun selectScreen(screenId: PreferenceScreenType) {
        if (screenId == PreferenceScreenType.PREFERENCE_SCREEN_MANAGE) {
            manageScreenShown = true
        }

        screenIdState.update {
            screenId
        }

        // Takes the first payload of the matching type, so duplicates after the first are ignored.
        val screen = when (screenId) {
            PreferenceScreenType.PREFERENCE_SCREEN_HOME -> screenItems.value.filterIsInstance<HomeScreen>().firstOrNull()
            PreferenceScreenType.PREFERENCE_SCREEN_SEARCH -> screenItems.value.filterIsInstance<SearchScreen>().firstOrNull()
            PreferenceScreenType.PREFERENCE_SCREEN_LOGIN -> screenItems.value.filterIsInstance<LoginScreen>().firstOrNull()
            PreferenceScreenType.PREFERENCE_SCREEN_ERROR -> screenItems.value.filterIsInstance<ErrorScreen>().firstOrNull()
            PreferenceScreenType.PREFERENCE_SCREEN_MANAGE -> screenItems.value.filterIsInstance<ManageScreen>().firstOrNull()
            // Save and select have no payload of their own here.
            else -> null
        }

        // A SearchScreen match falls into the empty branch and leaves the current page unchanged.
        if (screen != null) {
            when (screen) {
                is HomeScreen -> updateCurrentPage(
                    HomeScreen(
                        analytics = screen.analytics,
                        items = screen.items
                    )
                )

                is LoginScreen -> updateCurrentPage(
                    LoginScreen(
                        analytics = screen.analytics,
                        items = screen.items
                    )
                )

                is ErrorScreen -> updateCurrentPage(
                    ErrorScreen(
                        analytics = screen.analytics,
                        items = screen.items
                    )
                )

                is ManageScreen -> updateCurrentPage(
                    ManageScreen(
                        analytics = screen.analytics,
                        content = screen.content
                    )
                )

                is SearchScreen -> {
                }
            }
        }
    }

    /**
     * Written directly to the flow, so collectors see only distinct consecutive values.
     */
    fun setSignInState(state: LoginPromptType) {
        signInState.value = state
    }
}
