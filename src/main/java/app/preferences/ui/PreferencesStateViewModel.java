package app.preferences.ui;

import app.player.flow.ActionRunnable;

import X.V_2;
import X.h0_2;
import X.q_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.X_2;

import pn.c0_2;
import pn.k0_2;
import pn.u_2;

import app.menu.MenuMapper;

/**
 * Exposes two states that each begin with their own new LoginListState rather than sharing one
 * instance.
 */
public final class PreferencesStateViewModel extends ViewModel {
    public final MenuMapper dataSource;
    public final h0_2 uiState;
    public final c0_2 stateFlow;
    public Object currentState;

    public PreferencesStateViewModel(MenuMapper dataSource) {
        this.dataSource = dataSource;
        this.uiState = q_2.O(new LoginListState(), V_2.f);
        this.stateFlow = u_2.y(q_2.Y(new ActionRunnable(this, 9)), X_2.h(this), k0_2.a(2, 5000L), new LoginListState());
        this.currentState = Hm.y_2.a;
    }

}
