/*
 * Starts the player's Adobe analytics with opt-in or opt-out consent, taken from the trackers'
 * Adobe setting when initialisation runs.
 */
package com.sky.sport.group.video

import android.app.Application
import android.content.Context

import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.OvpAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.OvpAnalyticsConsent
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.interfaces.video.VideoAnalytics

class VideoAnalyticsImpl(
    private val applicationContext: Context,
    private val trackers: Trackers
) : VideoAnalytics {
    /**
     * Recomputed on every read, so the consent matches the trackers' state at the moment of
     * initialisation.
     */
    private val adobeConsent: OvpAnalyticsConsent
        get() = if (trackers.adobeIsEnabled()) OvpAnalyticsConsent.OPT_IN else OvpAnalyticsConsent.OPT_OUT

    override fun initVideoAnalytics() {
        // applicationContext must be an Application, or this cast throws ClassCastException.
        OvpAnalytics.initAdobe(applicationContext as Application, ADOBE_PREFS_KEY, adobeConsent)
    }

    companion object {
        private const val ADOBE_PREFS_KEY = "AdobeAnalytics"
    }
}
