package config;

import app.navigation4.SegmentedNotifications2;

public final class ConfigWrapper {

    /**
     * Not final, so the delegate can be replaced after construction.
     */
    public SegmentedNotifications2 delegate;

    public ConfigWrapper(SegmentedNotifications2 delegate) {
        this.delegate = delegate;
    }
}
