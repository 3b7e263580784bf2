/*
 * Merges two ConfigState values into one and serves as the Function3 that LoginViewModel passes to
 * FlowMap. invoke makes a fresh instance of the same kind, stores both states in it and runs
 * invokeSuspend at once; invokeSuspend never suspends and returns the merged state. All three
 * kinds apply the same rule. For example, Loading then Error gives Error, Success A then Loading
 * gives A, and Success A then Success B gives B. The merge throws NoWhenBranchMatchedException
 * when the first state, or the second state after a successful first, is none of Loading, Error or
 * Success.
 */
package app.viewmodel;

import kotlin.ResultKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import sport.common.domain.ConfigState;

public final class FlowCombineContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Selects the branch in both invoke and invokeSuspend, although every branch behaves the same
     * way.
     */
    public final int kind;
    /**
     * Both states are set by invoke on the fresh instance just before invokeSuspend reads them.
     */
    public ConfigState first;
    public ConfigState second;

    /**
     * The first argument is the lambda's arity, which is 3 at every call site shown.
     */
    public FlowCombineContinuation(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        ConfigState configState = (ConfigState) obj;
        ConfigState configState2 = (ConfigState) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (i) {
            case 0:
                // A new instance per call gives each merge its own first and second, so calls
                // cannot overwrite each other's inputs.
                FlowCombineContinuation flowCombineContinuation = new FlowCombineContinuation(3, 0, continuation);
                flowCombineContinuation.first = configState;
                flowCombineContinuation.second = configState2;
                // Unit stands in as a successful result, so throwOnFailure inside invokeSuspend
                // passes it through.
                return flowCombineContinuation.invokeSuspend(Unit.INSTANCE);
            case 1:
                FlowCombineContinuation flowCombineContinuation2 = new FlowCombineContinuation(3, 1, continuation);
                flowCombineContinuation2.first = configState;
                flowCombineContinuation2.second = configState2;
                return flowCombineContinuation2.invokeSuspend(Unit.INSTANCE);
            default:
                FlowCombineContinuation flowCombineContinuation3 = new FlowCombineContinuation(3, 2, continuation);
                flowCombineContinuation3.first = configState;
                flowCombineContinuation3.second = configState2;
                return flowCombineContinuation3.invokeSuspend(Unit.INSTANCE);
        }
    }

    // Returns the second state unless only the first one is a success.
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ConfigState configState = this.first;
                ConfigState configState2 = this.second;
                // A Loading or Error first state skips every check, and the second state is
                // returned whatever it is.
                if (!(configState instanceof ConfigState.Loading) && !(configState instanceof ConfigState.Error)) {
                    if (!(configState instanceof ConfigState.Success)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    if (!(configState2 instanceof ConfigState.Error) && !(configState2 instanceof ConfigState.Loading)) {
                        if (!(configState2 instanceof ConfigState.Success)) {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        // After a successful first state, a second state that is Error or Loading
                        // is replaced by the first.
                        configState2 = configState;
                    }
                }
                return configState2;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ConfigState configState = this.first;
                ConfigState configState2 = this.second;
                if (!(configState instanceof ConfigState.Loading) && !(configState instanceof ConfigState.Error)) {
                    if (!(configState instanceof ConfigState.Success)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    if (!(configState2 instanceof ConfigState.Error) && !(configState2 instanceof ConfigState.Loading)) {
                        if (!(configState2 instanceof ConfigState.Success)) {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        configState2 = configState;
                    }
                }
                return configState2;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ConfigState configState = this.first;
                ConfigState configState2 = this.second;
                if (!(configState instanceof ConfigState.Loading) && !(configState instanceof ConfigState.Error)) {
                    if (!(configState instanceof ConfigState.Success)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    if (!(configState2 instanceof ConfigState.Error) && !(configState2 instanceof ConfigState.Loading)) {
                        if (!(configState2 instanceof ConfigState.Success)) {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        configState2 = configState;
                    }
                }
                return configState2;
            }
        }
    }

    /**
     * Constructor with no continuation; it fixes the arity at 3.
     */
    public FlowCombineContinuation(int i) {
        super(3, null);
        this.kind = i;
    }
}
