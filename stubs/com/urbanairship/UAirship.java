// Stand-in for the Airship SDK's entry (not served): takeOff keeps the app's keys and makes the SDK's privacy
// manager and push manager (which hold the feature switches and the channel's tags), then calls back once ready.
// The host's part: runAction hands a push action's value to the action registered under its name, and
// displayInAppMessage / finishInAppMessage hand an in-app message to the registered listener (unless paused).
// It talks to no server.
package com.urbanairship;

import android.content.Context;

import app.push.PushManager;
import com.urbanairship.actions.Action;
import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionResult;
import com.urbanairship.actions.ActionValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import platform.PreferenceStore;
import platform.PrivacyManager;

public final class UAirship {
    public interface OnReadyCallback { void onAirshipReady(UAirship airship); }

    /** The in-app message listener as the app's InAppNotificationMessage reads a message. */
    public interface InAppMessageListener {
        void onMessageDisplayed(String scheduleId, String title, String message, List<String> buttons);

        void onMessageFinished(String scheduleId, String title, String message, List<String> buttons, String selected, Map<String, String> actions);
    }

    private static UAirship shared;

    public final String appKey;
    public final String appSecret;
    public final boolean inProduction;
    public final PrivacyManager privacyManager = new PrivacyManager();
    public final PushManager pushManager = new PushManager(privacyManager, new PreferenceStore(), null);
    private final Map<String, Action> actions = new HashMap<>();
    public InAppMessageListener inAppMessageListener;
    public boolean inAppPaused;

    private UAirship(String appKey, String appSecret, boolean inProduction) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.inProduction = inProduction;
    }

    public static void takeOff(Context context, String appKey, String appSecret, boolean inProduction, OnReadyCallback callback) {
        shared = new UAirship(appKey, appSecret, inProduction);
        callback.onAirshipReady(shared);
    }

    /** The SDK once taken off, else null. */
    public static UAirship shared() { return shared; }

    public void registerAction(Action action, String... names) {
        for (String name : names) actions.put(name, action);
    }

    /** Runs the action registered under name with a push action's value; an empty result when none is. */
    public ActionResult runAction(String name, Object value) {
        Action action = actions.get(name);
        return action == null ? ActionResult.newEmptyResult() : action.run(new ActionArguments(0, new ActionValue(value)));
    }

    public void displayInAppMessage(String scheduleId, String title, String message, List<String> buttons) {
        if (inAppMessageListener != null && !inAppPaused) inAppMessageListener.onMessageDisplayed(scheduleId, title, message, buttons);
    }

    public void finishInAppMessage(String scheduleId, String title, String message, List<String> buttons, String selected, Map<String, String> actions) {
        if (inAppMessageListener != null) inAppMessageListener.onMessageFinished(scheduleId, title, message, buttons, selected, actions);
    }
}
