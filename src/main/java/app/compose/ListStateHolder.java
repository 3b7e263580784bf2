/*
 * Holds a process-wide list in a MutableStateFlow that starts empty, so collectors see each new
 * list, and provides a lock-free way to reset it.
 */
package app.compose;

import java.util.Collection;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ListStateHolder {
    public static final MutableStateFlow items = StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
    public static final int capacity = 8;

    // Atomically replaces a non-empty list with the empty one.
    public static void clear() {
        MutableStateFlow mutableStateFlow = items;
        // When the list is already empty nothing is written. Otherwise the loop rereads the value
        // and retries until compareAndSet succeeds against a concurrent writer.
        if (!((Collection) mutableStateFlow.getValue()).isEmpty()) {
            Object value;
            do {
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, kotlin.collections.CollectionsKt.emptyList()));
        }
    }
}
