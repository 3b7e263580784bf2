package app.compose;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import java.util.List;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a value from the wrapped list state, chosen by id: 0 the first visible item's index, 1
 * the last visible item's index (0 when none is visible). Every id other than 0 and 1 behaves like
 * 1.
 */
public final class ValueProvider implements Function0 {
    public final int id;
    public final LazyListState state;

    public ValueProvider(LazyListState state, int i) {
        this.id = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return this.state.getFirstVisibleItemIndex();
            case 1:
                LazyListItemInfo item = (LazyListItemInfo) CollectionsKt.lastOrNull((List) this.state.getLayoutInfo().getVisibleItemsInfo());
                // Yields 0 when no item comes back, so callers always receive an Integer.
                return item != null ? Integer.valueOf(item.getIndex()) : 0;
            default:
                LazyListItemInfo item2 = (LazyListItemInfo) CollectionsKt.lastOrNull((List) this.state.getLayoutInfo().getVisibleItemsInfo());
                return item2 != null ? Integer.valueOf(item2.getIndex()) : 0;
        }
    }
}
