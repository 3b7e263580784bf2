/*
 * Coroutine body that leaves immersive mode and resets the session. It shows the bars through the
 * shared insets controller, resets the BooleanStateGate, stores the captured boolean into the
 * layout's largeScreenFlow and then applies the layout again. It never suspends, so it finishes in
 * one call, and create copies the captured values into a new instance for each run.
 */
package app.playback5;

import app.state3.BooleanStateGate;

import androidx.core.view.WindowInsetsControllerCompat;

import immersive.ImmersiveModeHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import viewstate.LayoutModel;
import viewstate.LayoutState;

public final class StopAndResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public final BooleanStateGate $sessionControls;
    public final LayoutModel $stateFlow;

    public StopAndResetCoroutine(BooleanStateGate booleanStateGate, LayoutModel stateFlow, boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.$sessionControls = booleanStateGate;
        this.$stateFlow = stateFlow;
        this.$enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopAndResetCoroutine(this.$sessionControls, this.$stateFlow, this.$enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopAndResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object current;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The controller is read once from a static holder, so a later change to the holder does
        // not affect this run.
        WindowInsetsControllerCompat controller = ImmersiveModeHolder.insetsController;
        // The system bars, navigation bars and status bars are shown again. With no controller,
        // the bar calls are skipped, but the session reset and the flag update
        // still happen.
        if (controller != null) {
            controller.show(7);
            controller.show(2);
            controller.show(1);
        }
        // The reset and the flag write both come before applyLayout, so the layout is recomputed
        // with both changes in place.
        this.$sessionControls.reset();
        MutableStateFlow largeScreenFlow = ((LayoutState) this.$stateFlow).largeScreenFlow;
        // The compare-and-set is retried until the captured value is stored, whatever the previous
        // value was, so a concurrent update cannot make this write be lost.
        do {
            current = largeScreenFlow.getValue();
            ((Boolean) current).getClass();
        } while (!largeScreenFlow.compareAndSet(current, this.$enabled));
        ((LayoutState) this.$stateFlow).applyLayout();
        return Unit.INSTANCE;
    }
}
