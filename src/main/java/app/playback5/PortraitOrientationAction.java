/*
 * Action that leaves the player view. It updates the stream state using false and the captured
 * full-screen flag, clears a shared boolean flag to false, and then may ask the activity to switch
 * to portrait.
 */
package app.playback5;

import android.app.Activity;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import viewstate.LayoutModel;
import viewstate.LayoutState;
import viewstate.LayoutMode;

public final class PortraitOrientationAction implements Function0<Object> {
    public final Activity $activity;
    public final MutableStateFlow $flagFlow;
    public final boolean $isFullScreen;
    public final MutableState $orientationState;
    public final LayoutModel $playerState;

    public PortraitOrientationAction(LayoutModel playerState, MutableStateFlow flagFlow, boolean isFullScreen, MutableState orientationState, Activity activity) {
        this.$playerState = playerState;
        this.$flagFlow = flagFlow;
        this.$isFullScreen = isFullScreen;
        this.$orientationState = orientationState;
        this.$activity = activity;
    }

    @Override
    public final Object invoke() {
        Object current;
        // The player is always deactivated (its stream is marked inactive and the layout follows)
        // and the flag always cleared, whatever the current mode.
        ((LayoutState) this.$playerState).updateStreamState(false, this.$isFullScreen);
        MutableStateFlow flag;
        // The compare-and-set is retried until FALSE is stored, so a concurrent write cannot make
        // this update be lost.
        do {
            flag = this.$flagFlow;
            current = flag.getValue();
            ((Boolean) current).getClass();
        } while (!flag.compareAndSet(current, Boolean.FALSE));
        // Portrait is requested for SMALL_SCREEN_LANDSCAPE, or for FULL_SCREEN_STREAM when
        // isFullScreen is false. For example, FULL_SCREEN_STREAM with isFullScreen true keeps the
        // current orientation, and PORTRAIT asks for nothing.
        if ((!this.$isFullScreen && this.$orientationState.getValue() == LayoutMode.FULL_SCREEN_STREAM) || this.$orientationState.getValue() == LayoutMode.SMALL_SCREEN_LANDSCAPE) {
            // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
            this.$activity.setRequestedOrientation(1);
        }
        return Unit.INSTANCE;
    }
}
