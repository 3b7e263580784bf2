// Stand-in for the Unity engine's player view (com.unity3d.player, shipped inside a Unity export, served by
// no registry). The engine is not rebuilt: a plain view that keeps the hosting activity and whether it quit.
package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    /** The activity hosting the player, as Unity keeps it. */
    public static Activity currentActivity;

    private final IUnityPlayerLifecycleEvents lifecycleEvents;
    private boolean quitted;

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(activity);
        currentActivity = activity;
        this.lifecycleEvents = lifecycleEvents;
    }

    /** Stops the player; tells the host it has quit. */
    public void quit() {
        if (quitted) return;
        quitted = true;
        if (lifecycleEvents != null) lifecycleEvents.onUnityPlayerQuitted();
    }

    public boolean isQuitted() {
        return quitted;
    }
}
