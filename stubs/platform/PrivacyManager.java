// Stand-in for Airship SDK internals (PrivacyManager): which features are on; all are on until disabled.
package platform;

import java.util.EnumSet;

public class PrivacyManager {
    private final EnumSet<FeatureFlag> enabled = EnumSet.allOf(FeatureFlag.class);

    public boolean isEnabled(FeatureFlag... features) {
        for (FeatureFlag f : features) {
            if (!enabled.contains(f)) return false;
        }
        return true;
    }

    public void setEnabled(FeatureFlag feature, boolean on) {
        if (on) enabled.add(feature); else enabled.remove(feature);
    }
}
