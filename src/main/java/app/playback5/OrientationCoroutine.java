package app.playback5;

import activity.BaseActivity;

import coroutines.Continuation;

import flow.MutableStateFlow;
import flow.StateFlowImpl;

import functions.Function2;

import helpers.CoroutineUtils;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import lang.Unit;

import runtime.MutableState;

import scope.CoroutineScope;

import viewstate.ScreenMode;

public final class OrientationCoroutine extends SuspendLambda implements Function2 {
    public final BaseActivity $activity;
    public final MutableStateFlow $orientationFlag;
    public final MutableState $orientationState;

    public OrientationCoroutine(MutableState orientationState, MutableStateFlow orientationFlag, BaseActivity activity, Continuation continuation) {
        super(2, continuation);
        this.$orientationState = orientationState;
        this.$orientationFlag = orientationFlag;
        this.$activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OrientationCoroutine(this.$orientationState, this.$orientationFlag, this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OrientationCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object portraitValue;
        Object landscapeValue;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The state is read separately for each check. In SMALL_SCREEN_LANDSCAPE the flag becomes
        // true. Any mode other than the two checked leaves both the flag and the activity
        // unchanged.
        if (this.$orientationState.getValue() == ScreenMode.SMALL_SCREEN_LANDSCAPE) {
            StateFlowImpl landscapeFlag = (StateFlowImpl) this.$orientationFlag;
            // Compare-and-set retry loop: it ends only once TRUE is stored, whatever other writers
            // do meanwhile.
            do {
                landscapeValue = landscapeFlag.getValue();
                ((Boolean) landscapeValue).getClass();
            } while (!landscapeFlag.compareAndSet(landscapeValue, Boolean.TRUE));
        }
        // In PORTRAIT the orientation is requested before the flag is cleared. The same
        // compare-and-set loop guarantees FALSE is stored.
        if (this.$orientationState.getValue() == ScreenMode.PORTRAIT) {
            this.$activity.setRequestedOrientation(1);
            StateFlowImpl portraitFlag = (StateFlowImpl) this.$orientationFlag;
            do {
                portraitValue = portraitFlag.getValue();
                ((Boolean) portraitValue).getClass();
            } while (!portraitFlag.compareAndSet(portraitValue, Boolean.FALSE));
        }
        return Unit.INSTANCE;
    }
}
