/*
 * Handles each ConfigState delivered to this collector. An Error has its error printed to standard
 * output. A Success has its SoldaVanContent items scanned, so the owning monitor's reporter is
 * told once if any item is Unknown. create builds a fresh instance bound to the same owner and
 * holding the event, and invoke runs create and then invokeSuspend, which never suspends and
 * always returns Unit.
 */
package app.streams;

import app.soldavan.SoldaVanContent;
import app.soldavan.Unknown;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import sport.common.domain.ConfigState;

public final class SoldaVanCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final SoldaVanMonitor owner;

    public SoldaVanCollector(SoldaVanMonitor owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SoldaVanCollector collector = new SoldaVanCollector(this.owner, continuation);
        collector.event = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The cast to ConfigState throws ClassCastException for any other value before create
        // runs.
        return ((SoldaVanCollector) create((ConfigState) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String str;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure the coroutine was resumed with, before the event is read.
        ResultKt.throwOnFailure(result);
        ConfigState configState = (ConfigState) this.event;
        if (configState instanceof ConfigState.Error) {
            str = String.valueOf(((ConfigState.Error) configState).getError());
            System.out.println(str);
        }
        if (configState instanceof ConfigState.Success) {
            // Reported once, for the first unknown item only
            for (Object item : (Iterable) ((SoldaVanContent) ((ConfigState.Success) configState).getData()).getItems()) {
                if (item instanceof Unknown) {
                    this.owner.reporter.report("Unknown stream selector item type");
                    break;
                }
            }
        }
        // A state that is neither Error nor Success skips both branches and only yields Unit.
        return Unit.INSTANCE;
    }
}
