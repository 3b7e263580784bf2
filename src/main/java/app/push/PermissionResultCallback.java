/*
 * Handles the result of a notification permission check. A grant clears the request-permission
 * flag and runs the optional callback. Otherwise a new display-notifications request is made only
 * if push is fully enabled and the flag is still set. In every other case the callback runs
 * directly.
 */
package app.push;

import callback.Callback;

import platform.FeatureFlag;

import listeners.ResultListener;

import app.effects.RunnableWrapper;

import permission.PermissionStatus;
import permission.PermissionType;
import permission.Validator;

public final class PermissionResultCallback implements ResultListener {
    public final PushManager manager;
    public final Callback callback;

    public PermissionResultCallback(PushManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public final void accept(Object obj) {
        PushManager manager = this.manager;
        Callback onUpdated = this.callback;

        if (((PermissionStatus) obj) == PermissionStatus.GRANTED) {
            manager.preferences.putBoolean("com.urbanairship.push.REQUEST_PERMISSION_KEY", false);
            if (onUpdated != null) {
                onUpdated.run();
            }
        } else if (manager.privacyManager.isEnabled(FeatureFlag.PUSH) && manager.pushConfig.enabled && manager.optedIn && manager.preferences.getBoolean("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", false) && manager.preferences.getBoolean("com.urbanairship.push.REQUEST_PERMISSION_KEY", true) && manager.features.getFeatures().enabled) {
            manager.requester.request(PermissionType.DISPLAY_NOTIFICATIONS, false, Validator.ALWAYS_TRUE, new RunnableWrapper(onUpdated, 1));
            // The flag is cleared as soon as the request is sent, without waiting for its result,
            // so a later denial goes to the last branch.
            manager.preferences.putBoolean("com.urbanairship.push.REQUEST_PERMISSION_KEY", false);
        } else if (onUpdated != null) {
            onUpdated.run();
        }
    }
}
