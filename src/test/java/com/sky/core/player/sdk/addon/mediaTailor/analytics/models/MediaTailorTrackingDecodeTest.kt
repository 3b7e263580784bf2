/*
 * Decodes a fixed ad-tracking JSON document, ignoring unknown keys. It checks how the one linear
 * avail maps to an ad break and how the one non-linear avail maps to overlay data, including the
 * seconds-to-milliseconds conversion and the merged tracking beacons.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.metadata.BrightlineData
import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.TrackingType
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The ad-tracking (MediaTailor) document decoded and mapped to the player's ad breaks. */
class MediaTailorTrackingDecodeTest {
    /**
     * Keys the models don't declare are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val document = """
        {"avails":[{"availId":"a1","durationInSeconds":30.0,"startTime":"PT80S","startTimeInSeconds":80.0,
          "ads":[{"adId":"ad1","vastAdId":"v1","startTimeInSeconds":80.0,"durationInSeconds":30.0,"skipOffset":"00:01:30",
            "trackingEvents":[{"eventType":"impression","beaconUrls":["https://example.com/imp"]}],
            "companionAds":[{"attributes":{"width":"100","height":"50","id":"c1","adSlotId":"bl_overlay"},
                             "iFrameResource":"https://example.com/overlay"}]}],
          "adBreakTrackingEvents":[{"eventType":"breakStart","beaconUrls":["https://example.com/bs"]},
                                   {"eventType":"impression","beaconUrls":["https://example.com/imp"]}],
          "nonLinearAdsList":[]}],
         "nonLinearAvails":[{"availId":"n1","startTime":"PT0S","startTimeInSeconds":0.0,"adBreakTrackingEvents":[],
          "nonLinearAdsList":[{"nonLinearAdList":[{"adId":"nl1","staticResource":"https://example.com/banner.png","width":"300"}],
                               "trackingEvents":[{"eventType":"start","beaconUrls":["https://example.com/s"]}]}]}]}
    """.trimIndent()

    @Test fun availsMapToAdBreaksWithDeduplicatedBeacons() {
        val response = json.decodeFromString(MediaTailorTrackingResponse.serializer(), document)
        val adBreak = response.avails.single().vmapAdBreak("android")

        assertEquals("a1", adBreak.breakId)
        // An avail that starts at 80 s is expected as a mid-roll.
        assertEquals(AdPositionType.MidRoll, adBreak.position.type)
        // startTimeInSeconds 80.0 becomes 80_000 ms, and durationInSeconds 30.0 becomes the 30_000
        // ms timeOffset.
        assertEquals(80_000L, adBreak.startTime)
        assertEquals(30_000L, adBreak.timeOffset)
        // The impression URL appears both on the ad and on the break. It is expected once, before
        // breakStart.
        assertEquals(
            listOf(Tracking("https://example.com/imp", TrackingType.IMPRESSION), Tracking("https://example.com/bs", TrackingType.BREAK_START)),
            adBreak.trackingEvents,
        )
        val ad = adBreak.vmapData.single()
        assertEquals(10.seconds, ad.skipOffset)
        // The companion ad's id and iFrameResource become the ad's brightlineAdData.
        assertEquals(BrightlineData("c1", "https://example.com/overlay"), ad.brightlineAdData)

        // The one nonLinearAdList entry yields one overlay.
        val overlay = response.nonLinearAvails.single().makeVmapNonLinearAdDataList().single()
        assertEquals("nl1", overlay.id)
        // The staticResource URL becomes the text of the overlay's single creative.
        assertEquals("https://example.com/banner.png", overlay.creatives.single().text)
        // The tracking events of the enclosing list entry are attached to the overlay.
        assertEquals(listOf(Tracking("https://example.com/s", TrackingType.START)), overlay.trackingEvents)
    }
}
