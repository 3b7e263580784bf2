/*
 * Joins the Tracker interface and AnalyticsTrackerContract into one type that adds no members of
 * its own.
 */
package com.sky.sport.analyticsui.presentation

import com.sky.sport.analytics.data.AnalyticsTrackerContract
import com.sky.sport.interfaces.trackers.Tracker

interface AdobeAnalyticsTrackerContract :
    Tracker,
    AnalyticsTrackerContract
