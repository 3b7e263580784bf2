/*
 * Lifecycle observer that ignores every event except destruction, where it runs the optional
 * callback; registered on an Application, it fires for each destroyed activity, not a particular
 * one.
 */
package com.welravel.sourcepoint.repository

import android.app.Activity
import android.app.Application
import android.os.Bundle

class LifecycleOnDestroyedListener(
    private val callback: (() -> Unit)? = null
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        callback?.invoke()
    }
}
