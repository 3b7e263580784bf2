/*
 * One-shot activity callback. On the next resume it reads the notification permission status from
 * the action center's permission holder, reports it as granted or denied to the consumer, and
 * unregisters itself from the event sink, so later resumes report nothing.
 */
package app.push;

import android.app.Activity;

import app.parsing.PermissionHolder;
import app.parsing.Permissions;

import permission.PermissionResult;

import activity.ActivityCallbacks;

import consumer.ResultConsumer;

public final class ActivityResumeListener extends ActivityCallbacks {
    public final PushDependencies owner;
    public final ResultConsumer callback;

    public ActivityResumeListener(PushDependencies owner,
                                  ResultConsumer callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        PushDependencies owner = this.owner;
        // If permissionHolder is not a PermissionHolder, the cast throws before any result is
        // delivered and the listener stays registered.
        boolean enabled = Permissions.isGranted(
                ((PermissionHolder) owner.actionCenter.permissionHolder).status);

        ResultConsumer callback = this.callback;
        if (enabled) {
            callback.accept(PermissionResult.granted());
        } else {
            callback.accept(PermissionResult.fromBoolean(false));
        }

        owner.eventSink.unregister(this);
    }
}
