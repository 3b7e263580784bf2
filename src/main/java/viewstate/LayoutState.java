package viewstate;

import coroutines.CoroutineLauncher;
import coroutines.DefaultScope;

import flow.MutableStateFlow;
import flow.StateFlows;

/**
 * Holds the layout inputs as state flows; applyLayout derives orientationFlow from them. Controls
 * start visible and every other flag starts false.
 */
public final class LayoutState implements LayoutModel {
    public final int sdkVersion;
    public final MutableStateFlow clipFlow = StateFlows.create(Boolean.FALSE);
    public final MutableStateFlow streamFlow = StateFlows.create(Boolean.FALSE);
    public final MutableStateFlow largeScreenFlow = StateFlows.create(Boolean.FALSE);
    public final MutableStateFlow landscapeFlow = StateFlows.create(Boolean.FALSE);
    public final MutableStateFlow orientationFlow = StateFlows.create(LayoutMode.PORTRAIT);
    public final MutableStateFlow controlsFlow = StateFlows.create(Boolean.TRUE);

    public LayoutState(final int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public final MutableStateFlow getClipFlow() {
        return this.clipFlow;
    }

    /**
     * Retries compareAndSet until it succeeds. The new mode ignores the old value, so the last
     * writer wins.
     */
    public final void setLayoutMode(final LayoutMode mode) {
        MutableStateFlow mutableStateFlow;
        Object value;
        do {
            mutableStateFlow = this.orientationFlow;
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, mode));
    }

    /**
     * Afterwards controlsFlow is the negation of streamFlow. The two flows are updated in separate
     * loops, so a reader in between can briefly see them equal.
     */
    public final void updateStreamState(final boolean streamActive, final boolean isFullScreen) {
        MutableStateFlow mutableStateFlow;
        Object value;
        do {
            mutableStateFlow = this.streamFlow;
            value = mutableStateFlow.getValue();
            ((Boolean) value).getClass();
        } while (!mutableStateFlow.compareAndSet(value, Boolean.valueOf(streamActive)));
        MutableStateFlow mutableStateFlow2;
        do {
            mutableStateFlow2 = this.controlsFlow;
            value = mutableStateFlow2.getValue();
            ((Boolean) value).getClass();
        } while (!mutableStateFlow2.compareAndSet(value, Boolean.valueOf(!streamActive)));
        // Only SDK 28 in full screen applies the layout before returning. Otherwise a coroutine is
        // launched and this method returns without waiting for it.
        if (this.sdkVersion == 28 && isFullScreen) {
            applyLayout();
        } else {
            CoroutineLauncher.launch(DefaultScope.INSTANCE, null, null, new LifecycleStartEffectResult(this, null), 3);
        }
    }

    /**
     * Priority order: clip, then stream, then landscape on a large screen. Everything else becomes
     * PORTRAIT. Example: clip and stream both true gives FULL_SCREEN_CLIP.
     */
    public final void applyLayout() {
        if (((Boolean) this.clipFlow.getValue()).booleanValue()) {
            setLayoutMode(LayoutMode.FULL_SCREEN_CLIP);
            return;
        }
        if (((Boolean) this.streamFlow.getValue()).booleanValue()) {
            setLayoutMode(LayoutMode.FULL_SCREEN_STREAM);
        } else if (((Boolean) this.landscapeFlow.getValue()).booleanValue() && ((Boolean) this.largeScreenFlow.getValue()).booleanValue() && !((Boolean) this.clipFlow.getValue()).booleanValue()) {
            setLayoutMode(LayoutMode.LARGE_SCREEN_LANDSCAPE);
        } else if (((Boolean) this.landscapeFlow.getValue()).booleanValue() && !((Boolean) this.streamFlow.getValue()).booleanValue() && !((Boolean) this.clipFlow.getValue()).booleanValue()) {
            setLayoutMode(LayoutMode.PORTRAIT);
        } else {
            setLayoutMode(LayoutMode.PORTRAIT);
        }
    }
}
