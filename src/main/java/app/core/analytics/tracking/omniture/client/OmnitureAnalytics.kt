package app.core.analytics.tracking.omniture.client

import android.app.Activity
import com.adobe.marketing.mobile.MobileCore

/**
 * The app's Adobe (Omniture) analytics client as the activity plugin drives it: lifecycle data is
 * collected while an activity is set, and collection pauses when the activity goes to the background.
 */
class OmnitureAnalytics {
    /** The activity lifecycle data is collected for; null when none is in the foreground. */
    var currentActivity: Activity? = null
        private set

    /** Sets the foreground activity; a non-null one starts (or resumes) lifecycle collection. */
    fun setActivity(activity: Activity?) {
        currentActivity = activity
        if (activity != null) {
            MobileCore.lifecycleStart(null)
        }
    }

    /** Pauses lifecycle collection until an activity is set again. */
    fun pauseCollecting() {
        MobileCore.lifecyclePause()
    }
}
