// Stand-in: the player SDK add-on's ad metadata (tracking beacons, verifications, extensions,
// Brightline overlay data) that the MediaTailor models build; plain holders of the values given.
package com.sky.core.player.addon.common.metadata

/** An ad tracking beacon: the URL to call and the event it is called for. */
data class Tracking(val url: String, val type: TrackingType) {
    val eventType: TrackingType get() = type
}

/** The VAST tracking events; [getTrackingType] reads the event name a document gives. */
enum class TrackingType(val eventName: String) {
    IMPRESSION("impression"),
    START("start"),
    FIRST_QUARTILE("firstQuartile"),
    MIDPOINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"),
    COMPLETE("complete"),
    BREAK_START("breakStart"),
    BREAK_END("breakEnd"),
    CLICK_TRACKING("clickTracking"),
    UNKNOWN("");

    companion object {
        /** The event of that name (case ignored), or [UNKNOWN]. */
        fun getTrackingType(name: String): TrackingType =
            entries.firstOrNull { it != UNKNOWN && it.eventName.equals(name, ignoreCase = true) } ?: UNKNOWN
    }
}

data class JavaScriptResource(val uri: String?, val apiFramework: String?, val browserOptional: Boolean)

data class AdVerification(val vendor: String, val resource: JavaScriptResource, val verificationParameters: String?)

/** An ad's VAST extension. */
open class Extension {
    data class AdVerificationExtension(val verifications: List<AdVerification>) : Extension()
}

/** A Brightline overlay companion: its id and the resource to show. */
data class BrightlineData(val id: String, val resource: String)
