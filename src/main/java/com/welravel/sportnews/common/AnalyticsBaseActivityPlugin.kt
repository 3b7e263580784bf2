/*
 * Ties Omniture analytics to one activity as a lifecycle observer: the client is injected at
 * construction, gets this activity on resume, and on pause stops collecting and drops the activity
 * reference.
 */
package com.welravel.sportnews.common

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.core.analytics.tracking.omniture.client.OmnitureAnalytics
import app.core.injection.component.Injector

class AnalyticsBaseActivityPlugin(private val activity: Activity) : LifecycleObserver {

    init {
        Injector.get(activity.applicationContext).inject(this)
    }

    /**
     * Filled by the injection in init, so it is set before any lifecycle callback reads it.
     */
    lateinit var omnitureAnalytics: OmnitureAnalytics

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun notifyAnalyticsOfPause() {
        omnitureAnalytics.pauseCollecting()
        omnitureAnalytics.setActivity(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun notifyAnalyticsOfResume() {
        omnitureAnalytics.setActivity(activity)
    }

}
