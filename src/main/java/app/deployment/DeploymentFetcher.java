/*
 * Implements two small three-argument suspend callbacks in one class, chosen by kind. With kind 0
 * it takes two Booleans and clears the ContentConfig cache when the first one is true. With kind 1
 * it pairs a DeploymentSnapshot with a Boolean. Each invoke builds a fresh instance, stores its
 * arguments in enabled and context, and runs invokeSuspend at once without suspending.
 */
package app.deployment;

import app.snapshots.DeploymentSnapshot;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import kotlin.ResultKt;

public final class DeploymentFetcher extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * 0 when built from a ContentConfig and 1 when built from an arity; invoke and invokeSuspend
     * both branch on it.
     */
    public final int kind;

    public boolean enabled;
    /**
     * Holds a ContentConfig for kind 0 and a DeploymentSnapshot for kind 1.
     */
    public Object context;

    public DeploymentFetcher(ContentConfig contentConfig, Continuation continuation) {
        super(3, continuation);
        this.kind = 0;
        this.context = contentConfig;
    }

    public DeploymentFetcher(int arity, Continuation continuation) {
        super(arity, continuation);
        this.kind = 1;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                boolean enabled = ((Boolean) obj).booleanValue();
                ((Boolean) obj2).booleanValue();
                Continuation<? super Unit> completion = (Continuation) obj3;
                // A new instance for each call keeps each call's flag apart from other calls.
                DeploymentFetcher deploymentFetcher = new DeploymentFetcher((ContentConfig) this.context, completion);
                deploymentFetcher.enabled = enabled;
                Unit result = Unit.INSTANCE;
                // Its return value is dropped, so this branch always returns Unit.
                deploymentFetcher.invokeSuspend(result);
                return result;
            }
            default: {
                DeploymentSnapshot oldTag = (DeploymentSnapshot) obj;
                boolean newValue = ((Boolean) obj2).booleanValue();
                Continuation<? super Pair> completion = (Continuation) obj3;
                // Arity 3 selects kind 1 through the second constructor.
                DeploymentFetcher operation = new DeploymentFetcher(3, completion);
                operation.context = oldTag;
                operation.enabled = Boolean.valueOf(newValue);
                return operation.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if a failed Result was passed in; invoke passes Unit, so the call goes
                // on.
                ResultKt.throwOnFailure(obj);
                // Example: invoke(true, false, c) clears the cache, while invoke(false, true, c)
                // leaves it as it is.
                if (this.enabled) {
                    ((ContentConfig) this.context).cache.clear();
                }
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DeploymentSnapshot oldTag = (DeploymentSnapshot) this.context;
                Boolean newValue = this.enabled;
                // Example: invoke(snapshot, true, c) returns Pair(snapshot, true).
                return new Pair(oldTag, newValue);
        }
    }
}
