/*
 * Holds a MenuMapper, a Compose mutable state that starts as a new LoginListState, and a StateFlow
 * built from a snapshotFlow over ActionRunnable(this, 9), shared in viewModelScope.
 */
package app.preferences.ui;

import app.player.flow.ActionRunnable;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import app.menu.MenuMapper;

public final class PreferencesStateViewModel extends ViewModel {
    public final MenuMapper dataSource;
    public final MutableState uiState;
    public final StateFlow stateFlow;
    public Object currentState;

    public PreferencesStateViewModel(MenuMapper dataSource) {
        this.dataSource = dataSource;
        this.uiState = SnapshotStateKt.mutableStateOf(new LoginListState(), SnapshotStateKt.structuralEqualityPolicy());
        // WhileSubscribed(5000, Long.MAX_VALUE) keeps the upstream running for 5 seconds after the
        // last subscriber leaves and never expires the replayed value; readers get a new
        // LoginListState until the first emission.
        this.stateFlow = FlowKt.stateIn(SnapshotStateKt.snapshotFlow(new ActionRunnable(this, 9)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new LoginListState());
        // Starts as an empty list.
        this.currentState = CollectionsKt.emptyList();
    }

}
