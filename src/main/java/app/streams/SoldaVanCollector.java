package app.streams;

import app.soldavan.SoldaVanContent;
import app.soldavan.Unknown;
import bn.z_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import sport.common.domain.ConfigState;
import sport.common.domain.ErrorResult;
import sport.common.domain.SuccessResult;

/**
 * Suspend lambda run once per emitted ConfigState: an error is printed, and a success whose items
 * include an Unknown raises a single report.
 */
public final class SoldaVanCollector extends SuspendLambda implements Function2 {
    public Object event;
    public final SoldaVanMonitor owner;

    public SoldaVanCollector(SoldaVanMonitor owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SoldaVanCollector collector = new SoldaVanCollector(this.owner, continuation);
        // Each create() returns a fresh instance holding its own event, so separate invocations
        // don't share the emitted value.
        collector.event = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Any value that is not a ConfigState fails here with a ClassCastException.
        return ((SoldaVanCollector) create((ConfigState) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String str;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        z_2.T(result);
        ConfigState configState = (ConfigState) this.event;
        if (configState instanceof ErrorResult) {
            str = ((ErrorResult) configState).error.toString();
            System.out.println(str);
        }
        if (configState instanceof SuccessResult) {
            // Reported once, for the first unknown item only
            for (Object item : (Iterable) ((SoldaVanContent) ((SuccessResult) configState).data).items) {
                if (item instanceof Unknown) {
                    this.owner.reporter.report("Unknown stream selector item type");
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
