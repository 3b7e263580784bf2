package app.playback5;

import app.state3.BooleanStateGate;

import coroutines.Continuation;

import flow.StateFlowImpl;

import functions.Function2;

import helpers.CoroutineUtils;

import insets.InsetsController;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import lang.Unit;

import scope.CoroutineScope;

import viewstate.LayoutState;
import viewstate.PlayerScreenState;

public final class StopAndResetCoroutine extends SuspendLambda implements Function2 {
    public final boolean $enabled;
    public final BooleanStateGate $sessionControls;
    public final PlayerScreenState $stateFlow;

    public StopAndResetCoroutine(BooleanStateGate booleanStateGate, PlayerScreenState stateFlow, boolean enabled, Continuation continuation) {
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
        CoroutineUtils.throwOnFailure(obj);
        InsetsController controller = CoroutineUtils.barsController;
        // With no controller, the bar calls are skipped, but the session reset and the flag update
        // still happen.
        if (controller != null) {
            controller.applyTypes(7);
            controller.applyTypes(2);
            controller.applyTypes(1);
        }
        // Order: bars first, then the session reset, then the large-screen flag, then the layout,
        // so applyLayout sees both the reset and the new flag.
        this.$sessionControls.reset();
        StateFlowImpl largeScreenFlow = ((LayoutState) this.$stateFlow).largeScreenFlow;
        // Loops until the compare-and-set succeeds, so a concurrent writer cannot make the new
        // value go missing.
        do {
            current = largeScreenFlow.getValue();
            ((Boolean) current).getClass();
        } while (!largeScreenFlow.compareAndSet(current, this.$enabled));
        ((LayoutState) this.$stateFlow).applyLayout();
        return Unit.INSTANCE;
    }
}
