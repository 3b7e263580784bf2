/*
 * Coroutine body that acts on the current layout mode. For SMALL_SCREEN_LANDSCAPE it sets a shared
 * boolean flag to true. For PORTRAIT it asks the activity for portrait orientation and sets the
 * flag to false. It never suspends, so it finishes in one call. create copies the captured state,
 * flag and activity into a new instance for each run.
 */
package app.playback5;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import viewstate.LayoutMode;

public final class OrientationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity $activity;
    public final MutableStateFlow $orientationFlag;
    public final MutableState $orientationState;

    public OrientationCoroutine(MutableState orientationState, MutableStateFlow orientationFlag, Activity activity, Continuation continuation) {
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
        // Each invocation runs on its own instance made by create, so runs do not share
        // continuation state.
        return ((OrientationCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object portraitValue;
        Object landscapeValue;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The two checks read the state separately. While the mode stays the same, at most one
        // branch runs, and any other mode changes nothing.
        if (this.$orientationState.getValue() == LayoutMode.SMALL_SCREEN_LANDSCAPE) {
            MutableStateFlow landscapeFlag = this.$orientationFlag;
            // The compare-and-set is retried until TRUE is stored, so a concurrent writer cannot
            // make this update be lost. The Boolean cast only checks the stored type.
            do {
                landscapeValue = landscapeFlag.getValue();
                ((Boolean) landscapeValue).getClass();
            } while (!landscapeFlag.compareAndSet(landscapeValue, Boolean.TRUE));
        }
        if (this.$orientationState.getValue() == LayoutMode.PORTRAIT) {
            // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. Orientation is requested before the
            // flag is cleared.
            this.$activity.setRequestedOrientation(1);
            MutableStateFlow portraitFlag = this.$orientationFlag;
            do {
                portraitValue = portraitFlag.getValue();
                ((Boolean) portraitValue).getClass();
            } while (!portraitFlag.compareAndSet(portraitValue, Boolean.FALSE));
        }
        return Unit.INSTANCE;
    }
}
