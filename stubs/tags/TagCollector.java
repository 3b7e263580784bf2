// Stand-in for the Airship tag collector (library internals, not served): records the tag in the store, passes values on.
package tags;

import app.core3.TagStore;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TagCollector implements FlowCollector<Object> {
    private final FlowCollector downstream;
    private final TagStore store;
    private final String tag;

    public TagCollector(FlowCollector downstream, TagStore store, String tag, int kind) {
        this.downstream = downstream;
        this.store = store;
        this.tag = tag;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        store.tags.add(tag);
        return downstream.emit(value, continuation);
    }
}
