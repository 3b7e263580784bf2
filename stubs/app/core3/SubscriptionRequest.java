// Stand-in for Airship SDK internals (ContactOperation.Update): tag, attribute and subscription edits sent as one.
package app.core3;

import java.util.List;

public final class SubscriptionRequest {
    public final List tagEdits;
    public final List attributeEdits;
    public final List subscriptionEdits;

    /** defaultsMask: bit 0 leaves tagEdits unset, bit 1 attributeEdits. */
    public SubscriptionRequest(List tagEdits, List attributeEdits, List subscriptionEdits, int defaultsMask) {
        this.tagEdits = tagEdits;
        this.attributeEdits = attributeEdits;
        this.subscriptionEdits = subscriptionEdits;
    }
}
