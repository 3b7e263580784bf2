/*
 * Suspend lambda that inspects one ConfigState event and reports problems with timeline content.
 * create builds a fresh handler that carries the same UrlRepository and the given event, and
 * invoke runs that copy's invokeSuspend with Unit. An Error event has its error printed to
 * standard output. For a Success event, its TimelineContent items are scanned and the repository's
 * logger is called if any item is an UnknownItem. Both paths finish without suspending and return
 * Unit.
 */
package app.remote;

import app.timeline.TimelineContent;
import app.timeline.UnknownItem;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import sport.common.domain.ConfigState;

public final class TimelineEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UrlRepository $dependencies;
    public Object event;

    public TimelineEventHandler(UrlRepository urlRepository, Continuation continuation) {
        super(2, continuation);
        this.$dependencies = urlRepository;
    }

    @Override
    public final Continuation create(Object event, Continuation continuation) {
        TimelineEventHandler timelineEventHandler = new TimelineEventHandler(this.$dependencies, continuation);
        timelineEventHandler.event = event;
        return timelineEventHandler;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // invoke discards invokeSuspend's return value and always answers Unit.
        TimelineEventHandler timelineEventHandler = (TimelineEventHandler)this.create(object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        timelineEventHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the event is read.
        kotlin.ResultKt.throwOnFailure(result);
        Object event = this.event;
        if (event instanceof ConfigState.Error) {
            String string2 = String.valueOf(((ConfigState.Error)event).getError());
            System.out.println((Object)string2);
        }
        if (event instanceof ConfigState.Success) {
            Iterable items = (Iterable)((TimelineContent)((ConfigState.Success)event).getData()).getItems();
            // A Collection known to be empty skips the scan. Any other Iterable is walked, and
            // when it is empty the first hasNext check ends the lambda.
            if (!(items instanceof Collection) || !((Collection)items).isEmpty()) {
                // Logs once when any item has an unknown type
                Iterator iterator2 = items.iterator();
                do {
                    if (!iterator2.hasNext()) {
                        return Unit.INSTANCE;
                    }
                } while (!(iterator2.next() instanceof UnknownItem));
                // Reached only after the loop stops on the first UnknownItem, so items after it
                // are never checked.
                this.$dependencies.getLogger().log("Unknown timeline event type");
            }
        }
        return Unit.INSTANCE;
    }
}
