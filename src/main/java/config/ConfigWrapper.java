/*
 * Holds one SegmentedNotifications in a public mutable field that callers may replace.
 */
package config;

import app.navigation4.SegmentedNotifications;

public final class ConfigWrapper {

    public SegmentedNotifications delegate;

    public ConfigWrapper(SegmentedNotifications delegate) {
        this.delegate = delegate;
    }
}
