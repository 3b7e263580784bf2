package com.sky.sport.interfaces.trackers

/**
 * The app's trackers as one set: consent switches them all on or off, or each one by its vendor.
 */
interface Trackers {
    fun all(): List<Tracker>

    /** True when every tracker is enabled. */
    fun enabled(): Boolean

    fun enable()

    fun disable()

    /** Whether the analytics tracker is on; the video analytics consent follows it. */
    fun adobeIsEnabled(): Boolean
}
