/*
 * Checks how PreferencesStateViewModel's stateFlow tracks its uiState. The flow holds a default
 * LoginListState until uiState is written, and a collector has to be running in viewModelScope
 * before the write for the new value to arrive. The sections that get published are built by
 * running the view model's dataSource mapper on two entity buttons.
 */
package app.preferences

import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import app.menu.MenuMapper
import app.preferences.model.SectionItem
import app.preferences.ui.LoginListState
import app.preferences.ui.PreferencesStateViewModel
import com.sky.sport.common.domain.screen.Component.EntityButtonPreference
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The manage-preferences list state: its flow starts empty and, while collected, follows each
 * list state the screen publishes, with the followed entities mapped to list items in order.
 */
@RunWith(RobolectricTestRunner::class)
class ManageListStateTest {
    @After fun stopApp() = org.koin.core.context.stopKoin()

    /**
     * Runs queued main-looper work, which is where viewModelScope coroutines execute under
     * Robolectric.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun listStateFlowFollowsThePublishedState() {
        val viewModel = PreferencesStateViewModel(MenuMapper())
        assertEquals(LoginListState(), viewModel.stateFlow.value)
        // The collector is started and the looper drained before uiState changes, so the flow is
        // already being collected when the write happens.
        viewModel.viewModelScope.launch { viewModel.stateFlow.collect {} }
        idle()

        val items = viewModel.dataSource.map(listOf(EntityButtonPreference("golf", "Golf"), EntityButtonPreference("f1", "Formula 1")))
        assertEquals(listOf(SectionItem("golf", "Golf"), SectionItem("f1", "Formula 1")), items)
        val following = LoginListState("Following", "Add", "Edit", items, false)
        @Suppress("UNCHECKED_CAST")
        (viewModel.uiState as MutableState<Any?>).value = following
        // A snapshot write made outside composition reaches observers only once apply
        // notifications are sent. The idle that follows then lets the collector carry the value
        // into stateFlow.
        Snapshot.sendApplyNotifications()
        idle()

        assertEquals(following, viewModel.stateFlow.value)
    }
}
