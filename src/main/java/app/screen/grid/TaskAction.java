/*
 * Two parameterless callbacks chosen by kind. Kind 0 checks the currently visible items of a lazy
 * grid or lazy list state for a key and returns a Boolean. Kind 1 looks up the top-navigation item
 * at the captured index and, if its content is a web link carrying analytics, hands that analytics
 * to the captured callback, then returns Unit.
 */
package app.screen.grid;

import androidx.compose.foundation.gestures.ScrollableState;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.navigation.TopNavHolder;
import app.navigation4.TopNav;
import app.navigation4.WebLink;
import app.navigation4.Content;
import app.navigation4.TopNavItem;

import analytics.Analytics;
import analytics.AnalyticsCallback;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class TaskAction implements Function0 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final int index;

    public TaskAction(ScrollableState scrollableState, String str, int i) {
        this.kind = 0;
        this.firstArg = scrollableState;
        this.secondArg = str;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // True when an item keyed by the label followed by the index is currently visible.
                ScrollableState state = (ScrollableState) this.firstArg;
                // Grid is tested before list; any other ScrollableState falls through to false.
                boolean isGrid = state instanceof LazyGridState;
                String str = (String) this.secondArg;
                int i = this.index;
                if (isGrid) {
                    Iterable<LazyGridItemInfo> iterable = (Iterable) ((LazyGridState) state).getLayoutInfo().getVisibleItemsInfo();
                    // An empty visible-item collection skips the scan and yields false.
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator<LazyGridItemInfo> iterator = iterable.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            // The key is compared with the label and index joined as a string, so
                            // label "row" with index 3 matches only the key "row3"; a key of
                            // another type, such as an Integer, never matches.
                            if (iterator.next().getKey().equals(str + i)) {
                                return true;
                            }
                        }
                    }
                } else if (state instanceof LazyListState) {
                    Iterable<LazyListItemInfo> iterable2 = (Iterable) ((LazyListState) state).getLayoutInfo().getVisibleItemsInfo();
                    if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                        Iterator<LazyListItemInfo> iterator2 = iterable2.iterator();
                        while (true) {
                            if (!iterator2.hasNext()) {
                                break;
                            }
                            if (iterator2.next().getKey().equals(str + i)) {
                                return true;
                            }
                        }
                    }
                }
                // Reached when no visible item matches or the state is neither a grid nor a list.
                return false;
            default:
                TopNavHolder topNavHolder = (TopNavHolder) this.firstArg;
                // Throws NullPointerException if the holder is null.
                topNavHolder.getClass();
                Analytics analytics = null;
                TopNav topNav = topNavHolder.getTopNav();
                List items;
                // getOrNull returns null for an out-of-range index, so a missing nav, a missing
                // item list or a bad index all end with no callback; with two items, index 2 gives
                // null.
                TopNavItem topNavItem = (topNav == null || (items = topNav.getItems()) == null) ? null : (TopNavItem) CollectionsKt.getOrNull(items, this.index);
                if (topNavItem != null) {
                    Content content = topNavItem.getContent();
                    // Only WebLink content supplies analytics; any other content leaves it null
                    // and nothing is reported.
                    if (content != null && (content instanceof WebLink)) {
                        analytics = ((WebLink) content).getAnalytics();
                    }
                    if (analytics != null) {
                        ((AnalyticsCallback) this.secondArg).invoke(analytics);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 constructor; each invoke calls the callback at most once.
     */
    public TaskAction(TopNavHolder topNavHolder, int i, AnalyticsCallback analyticsCallback) {
        this.kind = 1;
        this.firstArg = topNavHolder;
        this.index = i;
        this.secondArg = analyticsCallback;
    }
}
