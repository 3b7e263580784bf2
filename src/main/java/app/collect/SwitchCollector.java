/*
 * Cold Flow whose collect wraps the downstream collector and then collects an upstream flow into
 * that wrapper. Modes 0 and 1 wrap it in a TokenRefreshCollector given the same mode and collect
 * source directly. Any other mode wraps it in a TagCollector given 7 and collects the flow field
 * held inside source. Nothing runs until collect is called, and each call builds a new wrapper.
 */
package app.collect;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import tags.TagCollector;

import app.core3.TagStore;

import login.TokensRefreshable;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import flow.FlowHolder;

/**
 * Mode decides the casts. Modes 0 and 1 take any Flow source, both with a
 * TokensRefreshable and a ServiceContainer. Any other mode needs a FlowHolder, a TagStore and a
 * String. A mismatch throws ClassCastException on collect.
 */
public final class SwitchCollector implements Flow {

    public final int mode;
    public final Flow source;
    public final Object first;
    public final Object second;

    public SwitchCollector(Flow source, Object first, Object second, int mode) {
        this.mode = mode;
        this.source = source;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                TokenRefreshCollector downstream = new TokenRefreshCollector(
                        collector, (TokensRefreshable) this.first, (ServiceContainer) this.second, 0
                );
                // For example, mode 1 collects source into TokenRefreshCollector(collector, first,
                // second, 1).
                Object result = this.source.collect(downstream, continuation);
                // A suspension marker is passed up unchanged so the caller can resume later. Any
                // completed result is replaced by Unit, so the upstream's return value never
                // reaches the caller.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                TokenRefreshCollector downstream = new TokenRefreshCollector(
                        collector, (TokensRefreshable) this.first, (ServiceContainer) this.second, 1
                );
                Object result = this.source.collect(downstream, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                TagCollector tagCollector = new TagCollector(
                        collector, (TagStore) this.first, (String) this.second, 7
                );
                // Here the flow field of the holder is collected, not source itself, so the
                // holder's own collect is never called.
                Object result = ((FlowHolder) this.source).flow.collect(tagCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
