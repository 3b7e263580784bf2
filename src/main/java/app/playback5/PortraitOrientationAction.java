package app.playback5;

import activity.BaseActivity;

import flow.MutableStateFlow;
import flow.StateFlowImpl;

import functions.Action;

import lang.Unit;

import playerutils.Companion;

import runtime.MutableState;

import viewstate.PlayerScreenState;
import viewstate.ScreenMode;

public final class PortraitOrientationAction implements Action {
    public final BaseActivity $activity;
    public final MutableStateFlow $flagFlow;
    public final boolean $isFullScreen;
    public final MutableState $orientationState;
    public final PlayerScreenState $playerState;

    public PortraitOrientationAction(PlayerScreenState playerState, MutableStateFlow flagFlow, boolean isFullScreen, MutableState orientationState, BaseActivity activity) {
        this.$playerState = playerState;
        this.$flagFlow = flagFlow;
        this.$isFullScreen = isFullScreen;
        this.$orientationState = orientationState;
        this.$activity = activity;
    }

    @Override
    public final Object invoke() {
        Object current;
        // The player is always deactivated and the flag always cleared, whatever the current mode.
        Companion.setActive(this.$playerState, false);
        StateFlowImpl flag;
        do {
            flag = (StateFlowImpl) this.$flagFlow;
            current = flag.getValue();
            ((Boolean) current).getClass();
        } while (!flag.compareAndSet(current, Boolean.FALSE));
        // Precedence: SMALL_SCREEN_LANDSCAPE requests the orientation regardless of isFullScreen.
        // FULL_SCREEN_STREAM requests it only when isFullScreen is false.
        if ((!this.$isFullScreen && this.$orientationState.getValue() == ScreenMode.FULL_SCREEN_STREAM) || this.$orientationState.getValue() == ScreenMode.SMALL_SCREEN_LANDSCAPE) {
            this.$activity.setRequestedOrientation(1);
        }
        return Unit.INSTANCE;
    }
}
