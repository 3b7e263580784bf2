// Stand-in for the Airship SDK's Contact under the scrambled name the contact code uses: its
// enabled features, its queue of operations and its flush scheduler, each keeping what it is given.
package app.core3;

import app.privacy.ExternalWebview;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class Companion {
    public final Features features = new Features();
    public final Queue queue = new Queue();
    public final Scheduler scheduler = new Scheduler();

    public static final class Features {
        private final EnumSet<ExternalWebview> enabled = EnumSet.allOf(ExternalWebview.class);

        public boolean isEnabled(ExternalWebview... features) {
            for (ExternalWebview f : features) {
                if (!enabled.contains(f)) return false;
            }
            return true;
        }

        public void setEnabled(ExternalWebview feature, boolean on) {
            if (on) enabled.add(feature); else enabled.remove(feature);
        }
    }

    public static final class Queue {
        public final List<SubscriptionRequest> requests = new ArrayList<>();

        public void enqueue(SubscriptionRequest request) { requests.add(request); }
    }

    public static final class Scheduler {
        public int flushes;

        public void requestFlush() { flushes++; }
    }
}
