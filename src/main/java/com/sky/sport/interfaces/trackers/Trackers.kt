package com.sky.sport.interfaces.trackers

/**
 * The app's tracking SDKs taken together: [all] lists them, [enabled] tells whether tracking is on,
 * [enable]/[disable] switch every one, and [adobeIsEnabled] reads the one the video player reports to.
 */
interface Trackers {
    fun all(): List<Tracker>

    fun enabled(): Boolean

    fun enable()

    fun disable()

    fun adobeIsEnabled(): Boolean
}
