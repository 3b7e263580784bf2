/*
 * Sends a single page view from composition through the tracker.
 */
package com.sky.sport.analyticsui.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import analytics.Analytics

@Composable
fun TrackAnalytics(analyticsTracker : AnalyticsTrackerContract, analytics : Analytics){
        // Keyed on Unit, the effect runs once per entry into composition, so a new analytics value
        // on recomposition is not resent.
        LaunchedEffect(Unit) {
            analyticsTracker.sendTrackingPageViewOnPageLoad(analytics)
        }
}
