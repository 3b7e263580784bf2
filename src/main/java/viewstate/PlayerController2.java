package viewstate;

import events.EventBus;

import flow.MutableStateFlow;
import flow.StateFlows;

import sport.common.domain.SolidBackgroundColor;

/**
 * Only visibilityFlow changes here, and only through dismiss; visibility starts false.
 */
public final class PlayerController2 implements PlayerLayout {
    public boolean active;
    public final de.Analytics dataSource;
    public final EventBus eventBus;
    public final PlayerSettings settings;
    public final MutableStateFlow visibilityFlow = StateFlows.create(Boolean.FALSE);

    public PlayerController2(final de.Analytics analytics, EventBus eventBus, PlayerSettings settings) {
        this.dataSource = analytics;
        this.eventBus = eventBus;
        this.settings = settings;
        new SolidBackgroundColor("#000000");
    }

    /**
     * Retries compareAndSet until it succeeds; the result is false whatever the previous value
     * was.
     */
    public final void dismiss() {
        MutableStateFlow mutableStateFlow;
        Object value;
        do {
            mutableStateFlow = this.visibilityFlow;
            value = mutableStateFlow.getValue();
            ((Boolean) value).getClass();
        } while (!mutableStateFlow.compareAndSet(value, Boolean.FALSE));
    }
}
