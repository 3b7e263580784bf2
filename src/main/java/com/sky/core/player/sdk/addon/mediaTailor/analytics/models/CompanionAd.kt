/*
 * Models a serializable companion ad and its nested attributes, and turns it into Brightline
 * overlay data only when the slot matches and a usable resource exists.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.addon.common.metadata.BrightlineData
import kotlinx.serialization.Serializable

@Serializable
data class CompanionAd(
    val sequence: String? = null,
    val attributes: Attributes,
    val staticResource: String? = null,
    val iFrameResource: String? = null,
    val htmlResource: String? = null,
    val adParameters: String? = null,
    val altText: String? = null,
    val companionClickThrough: String? = null,
    val companionClickTracking: String? = null,
) {
    /**
     * Width and height are required; every other attribute defaults to null when absent.
     */
    @Serializable
    data class Attributes(
        val width: String,
        val height: String,
        val id: String? = null,
        val assetWidth: String? = null,
        val assetHeight: String? = null,
        val expandedWidth: String? = null,
        val expandedHeight: String? = null,
        val apiFramework: String? = null,
        val adSlotId: String? = null,
        val pxratio: String? = null,
        val renderingMode: String? = null,
    )

    fun brightlineData(platformName: String): BrightlineData? {
        /**
         * Any other slot value, including null, returns null before resources are checked.
         */
        if (this.attributes.adSlotId != "bl_overlay") return null
        // tvOS only uses the static resource; other platforms fall back to iframe and then HTML
        val staticResourceTmp = run {
            if (platformName == "tvOS") {
                return@run staticResource
            }
            // For example, with only an iframe resource set, non-tvOS platforms use it; with all
            // three null the method returns null.
            staticResource ?: iFrameResource ?: htmlResource ?: return@run null
        } ?: return null
        /**
         * A missing attribute id becomes an empty string.
         */
        return BrightlineData(attributes.id.orEmpty(), staticResourceTmp)
    }
}
