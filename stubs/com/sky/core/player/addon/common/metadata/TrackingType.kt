// Stand-in for the app's player SDK (core video add-ons), which no registry serves: a plain model keeping the
// values given.
package com.sky.core.player.addon.common.metadata

/** The ad playback events a beacon can be sent for, by their VAST event names. */
enum class TrackingType(val eventName: String) {
    Impression("impression"),
    Start("start"),
    FirstQuartile("firstQuartile"),
    Midpoint("midpoint"),
    ThirdQuartile("thirdQuartile"),
    Complete("complete"),
    BreakStart("breakStart"),
    BreakEnd("breakEnd"),
    Pause("pause"),
    Resume("resume"),
    Mute("mute"),
    Unmute("unmute"),
    ClickTracking("clickTracking"),
    Unknown("");

    companion object {
        /** The type named [name] (any case); Unknown for a name that is none of them. */
        fun getTrackingType(name: String): TrackingType =
            entries.firstOrNull { it != Unknown && it.eventName.equals(name, ignoreCase = true) } ?: Unknown
    }
}
