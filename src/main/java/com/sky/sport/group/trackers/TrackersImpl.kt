package com.sky.sport.group.trackers

import com.sky.sport.analyticsui.presentation.AdobeAnalyticsTracker
import com.sky.sport.interfaces.trackers.Tracker
import com.sky.sport.interfaces.trackers.Trackers

/**
 * The app's trackers as one set: switching the set switches every tracker; it counts as enabled
 * only when every tracker is.
 */
class TrackersImpl(private val trackers: List<Tracker>) : Trackers {
    override fun all(): List<Tracker> = trackers

    override fun enabled(): Boolean = trackers.all { it.isEnabled() }

    override fun enable() = trackers.forEach { it.enable() }

    override fun disable() = trackers.forEach { it.disable() }

    override fun adobeIsEnabled(): Boolean = trackers.any { it is AdobeAnalyticsTracker && it.isEnabled() }
}
