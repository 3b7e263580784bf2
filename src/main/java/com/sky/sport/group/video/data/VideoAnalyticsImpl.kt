/*
 * Starts Adobe video analytics through OvpAnalytics, opting in or out depending on whether the
 * Adobe tracker is enabled when initVideoAnalytics runs.
 */
package com.sky.sport.group.video.data

import android.app.Application
import android.content.Context
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.OvpAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.OvpAnalyticsConsent
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.interfaces.video.VideoAnalytics

class VideoAnalyticsImpl(
    private val applicationContext: Context,
    private val trackers: Trackers,
) : VideoAnalytics {

    override fun initVideoAnalytics() {
        // Consent is read at call time, and this class does not pass later changes on.
        val consent = if (trackers.adobeIsEnabled()) OvpAnalyticsConsent.OPT_IN else OvpAnalyticsConsent.OPT_OUT
        // The cast needs applicationContext to be an Application; any other Context throws
        // ClassCastException here.
        OvpAnalytics.initAdobe(
            applicationContext as Application,
            "AdobeAnalytics",
            consent,
        )
    }
}
