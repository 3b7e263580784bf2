package app.screen.grid;

import app.motion.ScrollableState;

import lazy.list.ListItemInfo;
import lazy.list.ListState;

import lazy.grid.GridItemInfo;
import lazy.grid.GridState;

import collections.ListUtils;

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

import functions.Action;

import runtime.Unit;

/**
 * One action type serves two tasks, chosen by kind. Kind 0 checks item visibility in a grid or
 * list, and kind 1 reports a top-nav item's analytics. Each constructor fixes kind and what
 * firstArg and secondArg hold.
 */
public final class TaskAction implements Action {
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

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // True when an item keyed by the label followed by the index is currently visible.
                ScrollableState state = (ScrollableState) this.firstArg;
                boolean isGrid = state instanceof GridState;
                String str = (String) this.secondArg;
                int i = this.index;
                if (isGrid) {
                    Iterable<GridItemInfo> iterable = (Iterable) ((GridState) state).getLayoutInfo().visibleItems;
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator<GridItemInfo> iterator = iterable.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            // Keys are compared with the label and the index concatenated, so
                            // "row" and 3 give "row3". Any other state type, or no visible items,
                            // yields false.
                            if (iterator.next().key.equals(str + i)) {
                                return true;
                            }
                        }
                    }
                } else if (state instanceof ListState) {
                    Iterable<ListItemInfo> iterable2 = (Iterable) ((ListState) state).getLayoutInfo().visibleItems;
                    if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                        Iterator<ListItemInfo> iterator2 = iterable2.iterator();
                        while (true) {
                            if (!iterator2.hasNext()) {
                                break;
                            }
                            if (iterator2.next().key.equals(str + i)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            default:
                TopNavHolder topNavHolder = (TopNavHolder) this.firstArg;
                // Throws NullPointerException at once if the holder is null.
                topNavHolder.getClass();
                Analytics analytics = null;
                TopNav topNav = topNavHolder.getTopNav();
                List items;
                // A missing nav, a null item list or a null item skips the callback.
                TopNavItem topNavItem = (topNav == null || (items = topNav.items) == null) ? null : (TopNavItem) ListUtils.getOrNull(this.index, items);
                if (topNavItem != null) {
                    Content content = topNavItem.content;
                    // The callback runs only for WebLink content with non-null analytics. Other
                    // content types do nothing.
                    if (content != null && (content instanceof WebLink)) {
                        analytics = ((WebLink) content).analytics;
                    }
                    if (analytics != null) {
                        ((AnalyticsCallback) this.secondArg).invoke(analytics);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public TaskAction(TopNavHolder topNavHolder, int i, AnalyticsCallback analyticsCallback) {
        this.kind = 1;
        this.firstArg = topNavHolder;
        this.index = i;
        this.secondArg = analyticsCallback;
    }
}
