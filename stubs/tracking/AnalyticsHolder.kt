// Stand-in for Firebase Analytics' instance holder (not served) under the scrambled name the app
// uses (tracking.AnalyticsHolder): hands out the Firebase Analytics stand-in, which keeps the events.
package tracking

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

object AnalyticsHolder {
    fun get(): FirebaseAnalytics = Firebase.analytics
}
