/*
 * Collects subscribe and unsubscribe edits for a contact and sends them on request. subscribe and
 * unsubscribe append a ListEdit stamped with the current system time to pendingOps;
 * applyPendingOps takes a snapshot of that list and, if the contacts and tags features are both
 * enabled and the snapshot is non-empty, enqueues one SubscriptionRequest on the contact's queue
 * and asks its scheduler to flush.
 */
package app.core3;

import app.privacy.ExternalWebview;
import app.text.Strings;
import app.util.Clock;
import app.util.Clocks;
import com.urbanairship.UALog;

import java.util.ArrayList;

public final class SubscriptionListEditor {
    public final Companion contact;
    public final ArrayList pendingOps;
    public final Clock clock;

    public SubscriptionListEditor(Companion contact, Clock clock) {
        this.contact = contact;
        this.pendingOps = new ArrayList();
        this.clock = clock;
    }

    public final void applyPendingOps() {
        ArrayList copy = ListEdit.snapshot(this.pendingOps);
        Companion con = this.contact;
        // When either feature is off the edits are not sent and only a warning is logged; an empty
        // snapshot sends nothing and skips the flush.
        if (!con.features.isEnabled(ExternalWebview.contacts, ExternalWebview.tags)) {
            UALog.w("Contact - Ignoring subscription list edits while contacts and/or tags and attributes are disabled.");
        } else if (!copy.isEmpty()) {
            SubscriptionRequest request = new SubscriptionRequest(null, null, copy, 3);
            con.queue.enqueue(request);
            con.scheduler.requestFlush();
        }
    }

    public final void subscribe(String listId, ListOptions options) {
        // Only surrounding whitespace is removed and case is kept, so " News " is stored as
        // "News"; a null listId throws NullPointerException here.
        String lowerCase = listId.trim();
        if (Strings.isBlank(lowerCase)) {
            UALog.e("The subscription list ID must not be null or empty.");
        } else {
            this.pendingOps.add(new ListEdit("subscribe", lowerCase, options, Clocks.fromMillis(System.currentTimeMillis())));
        }
    }

    public final void unsubscribe(String listId, ListOptions options) {
        String trimmed = listId.trim();
        if (Strings.isBlank(trimmed)) {
            UALog.e("The subscription list ID must not be null or empty.");
        } else {
            this.pendingOps.add(new ListEdit("unsubscribe", trimmed, options, Clocks.fromMillis(System.currentTimeMillis())));
        }
    }
}
