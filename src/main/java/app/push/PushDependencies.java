/*
 * Immutable bundle of push-related dependencies: app key, preference store, action center,
 * notifier and activity event sink. ActivityResumeListener reads the permission holder through
 * actionCenter and unregisters itself through eventSink.
 */
package app.push;

import center.ActionCenter;

import platform.Notifier;
import platform.PreferenceStore;

import activity.EventSink;

public final class PushDependencies {

    public final String appKey;
    public final PreferenceStore preferences;
    public final ActionCenter actionCenter;
    public final Notifier notifier;
    public final EventSink eventSink;

    public PushDependencies(String appKey, PreferenceStore preferences, ActionCenter actionCenter, Notifier notifier, EventSink eventSink) {
        this.appKey = appKey;
        this.preferences = preferences;
        this.actionCenter = actionCenter;
        this.notifier = notifier;
        this.eventSink = eventSink;
    }
}
