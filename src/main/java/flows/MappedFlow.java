/*
 * Exposes a StateFlow as a Flow whose collect wraps the downstream collector in a
 * FlowCollectorAdapter chosen by variant, then collects the source through that adapter. The
 * instance keeps no state beyond the source and the variant, so it can be collected more than
 * once.
 */
package flows;

import app.player.flow.FlowCollectorAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class MappedFlow implements Flow {
    public final int variant;
    public final StateFlow source;

    public MappedFlow(StateFlow state, int i) {
        this.variant = i;
        this.source = state;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Variants 0 to 3 map to adapter codes 3, 8, 9 and 19, and any other variant maps to 20.
        // For example, variant 2 collects through new FlowCollectorAdapter(collector, 9), and
        // variant 7 falls to the default and uses 20.
        int tickValue = this.variant;
        StateFlow from = this.source;
        // Each variant wraps the downstream collector in a differently configured adapter.
        switch (tickValue) {
            case 0:
                FlowCollectorAdapter adapter0 = new FlowCollectorAdapter(collector, 3);
                from.collect(adapter0, continuation);
                break;
            case 1:
                FlowCollectorAdapter adapter1 = new FlowCollectorAdapter(collector, 8);
                from.collect(adapter1, continuation);
                break;
            case 2:
                FlowCollectorAdapter adapter2 = new FlowCollectorAdapter(collector, 9);
                from.collect(adapter2, continuation);
                break;
            case 3:
                FlowCollectorAdapter adapter3 = new FlowCollectorAdapter(collector, 19);
                from.collect(adapter3, continuation);
                break;
            default:
                FlowCollectorAdapter adapter4 = new FlowCollectorAdapter(collector, 20);
                from.collect(adapter4, continuation);
                break;
        }
        // The value from from.collect is discarded and COROUTINE_SUSPENDED is returned in every
        // case. Collecting a StateFlow does not end normally, so the caller stays suspended until
        // it is cancelled.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
