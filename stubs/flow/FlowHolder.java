// Stand-in for the Airship holder of a tag-update flow (library internals, not served): keeps the flow it is given and collects it.
package flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowHolder implements Flow {
    public final Flow flow;

    public FlowHolder(Flow flow) {
        this.flow = flow;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return flow.collect(collector, continuation);
    }
}
