/*
 * Holds the analytics, event bus and settings it is given, plus a visibility flag in a
 * MutableStateFlow that starts FALSE; dismiss forces that flag back to FALSE.
 */
package viewstate;

import analytics.Analytics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import player.events.EventBus;
import player.settings.PlayerSettings;

import sport.common.domain.SolidBackgroundColor;

public final class PlayerController2 implements PlayerLayout {
    public boolean active;
    public final Analytics dataSource;
    public final EventBus eventBus;
    public final PlayerSettings settings;
    public final MutableStateFlow visibilityFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public PlayerController2(final Analytics analytics, EventBus eventBus, PlayerSettings settings) {
        this.dataSource = analytics;
        this.eventBus = eventBus;
        this.settings = settings;
        new SolidBackgroundColor("#000000");
    }

    public final void dismiss() {
        MutableStateFlow mutableStateFlow;
        Object value;
        // Retries compareAndSet until FALSE replaces the value just read, so a write that races
        // between the read and the swap only causes another pass.
        do {
            mutableStateFlow = this.visibilityFlow;
            value = mutableStateFlow.getValue();
            ((Boolean) value).getClass();
        } while (!mutableStateFlow.compareAndSet(value, Boolean.FALSE));
    }
}
