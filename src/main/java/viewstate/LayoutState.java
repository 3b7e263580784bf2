/*
 * Keeps player layout flags in MutableStateFlows and derives one LayoutMode into orientationFlow.
 * updateStreamState writes the stream flag, and its inverse into controlsFlow. It then either
 * recomputes the mode at once through applyLayout or launches a LifecycleStartEffectResult
 * coroutine on GlobalScope. applyLayout checks the clip, stream, landscape and large-screen flags
 * in a fixed priority order. Each write shown here goes through a compareAndSet retry loop.
 */
package viewstate;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LayoutState implements LayoutModel, LayoutStateHolder {
    /**
     * Compared with 28 in updateStreamState to decide whether the layout is applied synchronously.
     */
    public final int sdkVersion;
    public final MutableStateFlow clipFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow streamFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow largeScreenFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow landscapeFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow orientationFlow = StateFlowKt.MutableStateFlow(LayoutMode.PORTRAIT);
    /**
     * Starts TRUE, the inverse of streamFlow's initial FALSE, and updateStreamState keeps it the
     * inverse of each stream value it writes.
     */
    public final MutableStateFlow controlsFlow = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    /** The timeline is paused on its selected clip (pinned at the top, not scrolled, not refreshed). */
    public final MutableStateFlow<Boolean> isPaused = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /** On the running device's SDK level (app.di6.ModuleFactory(8) builds it so). */
    public LayoutState() {
        this(android.os.Build.VERSION.SDK_INT);
    }

    public LayoutState(final int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public final MutableStateFlow getClipFlow() {
        return this.clipFlow;
    }

    public final void setLayoutMode(final LayoutMode mode) {
        MutableStateFlow mutableStateFlow;
        Object value;
        // Retries until compareAndSet swaps the value just read for mode, so the flow ends at mode
        // even if another thread wrote in between.
        do {
            mutableStateFlow = this.orientationFlow;
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, mode));
    }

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
        // Only API 28 in full screen recomputes the mode on this thread; every other case,
        // including API 28 outside full screen, launches the coroutine instead.
        if (this.sdkVersion == 28 && isFullScreen) {
            applyLayout();
        } else {
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LifecycleStartEffectResult(this, null));
        }
    }

    public final void applyLayout() {
        // A set clip flag wins over everything, including an active stream.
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
