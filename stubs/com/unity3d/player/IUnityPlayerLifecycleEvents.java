// Stand-in for the Unity engine's player API (com.unity3d.player, shipped inside a Unity export, served by
// no registry). The engine is not rebuilt: only the lifecycle callbacks the AR activity overrides.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
