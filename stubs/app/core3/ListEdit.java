// Stand-in for Airship SDK internals (ScopedSubscriptionListMutation): one subscribe/unsubscribe edit.
package app.core3;

import java.util.ArrayList;
import java.util.List;

public final class ListEdit {
    public final String action;
    public final String listId;
    public final ListOptions options;
    public final String timestamp;

    public ListEdit(String action, String listId, ListOptions options, String timestamp) {
        this.action = action;
        this.listId = listId;
        this.options = options;
        this.timestamp = timestamp;
    }

    /** A copy of the edits, so later edits don't change a request already made. */
    public static ArrayList snapshot(List edits) {
        return new ArrayList(edits);
    }
}
