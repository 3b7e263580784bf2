/*
 * Feeds hand-built TransferDetails to StrikeFailoverManager instances with different thresholds
 * and checks the reason in the map that handle returns, where null means no failover.
 */
package com.velnodex.android

import com.velnodex.android.failover.StrikeFailoverManager
import com.velnodex.android.streamswitch.StreamManager.Stream
import com.velnodex.util.net.TransferDetails
import com.velnodex.util.net.TransferDetails.ContentValidation
import com.velnodex.util.net.TransferDetails.Type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Failover decisions from transfer stats (J44), on stats the test makes. */
class StrikeFailoverManagerTest {
    /**
     * The defaults give a successful 100 ms transfer of a .ts URL with valid content, and the
     * other positional arguments are fixed for every call.
     */
    private fun transfer(
        type: Type, status: Int = 200, elapsed: Long = 100, url: String = "http://127.0.0.1/seg.ts",
        msn: Int = 0, validation: ContentValidation = ContentValidation.NO_ERROR,
    ) = TransferDetails(url, type, status, elapsed, 100_000, 0, msn, 3, 6, validation, false)

    private fun reason(manager: StrikeFailoverManager, details: TransferDetails) =
        manager.handle(details, Stream.PRIMARY)?.get("reason")

    /**
     * With a maximum of two segment errors, the first 404 on a URL matching the regex is tolerated
     * and the second triggers failover.
     */
    @Test
    fun segmentNotFoundStrikesOut() {
        val manager = StrikeFailoverManager.create(
            StrikeFailoverManager.StrikeFailoverManagerProperties().segmentRegex("\\.ts$").maximumSegmentErrors(2),
        )
        assertNull(reason(manager, transfer(Type.SEGMENT, status = 404)))
        assertEquals("SEGMENT_ERROR_COUNT_EXCEEDED", reason(manager, transfer(Type.SEGMENT, status = 404)))
    }

    @Test
    fun manifestErrorRateStrikesOutAtOnce() {
        val manager = StrikeFailoverManager.create(
            StrikeFailoverManager.StrikeFailoverManagerProperties().minimumSampleSizeManifests(4).manifestErrorPercentageThreshold(20),
        )
        repeat(3) { assertNull(reason(manager, transfer(Type.MEDIA_PLAYLIST, msn = it))) }
        // Three good manifests followed by one 500 give 1 error in 4, the minimum sample; that is
        // 25%, above the 20% threshold.
        assertEquals("HTTP_ERROR_PERCENT_EXCEEDED", reason(manager, transfer(Type.MEDIA_PLAYLIST, status = 500, msn = 3)))
    }

    @Test
    fun masterErrorFailsOverEvenOnSecondary() {
        val manager = StrikeFailoverManager.create(StrikeFailoverManager.StrikeFailoverManagerProperties())
        assertEquals("MASTER_MANIFEST_ERROR", manager.handle(transfer(Type.MASTER_PLAYLIST, status = 503), Stream.SECONDARY)?.get("reason"))
    }

    @Test
    fun invalidPlaylistReportsValidationReason() {
        val manager = StrikeFailoverManager.create(StrikeFailoverManager.StrikeFailoverManagerProperties())
        // The validation result's name becomes the reason.
        assertEquals("EXT_INF_MISSING", reason(manager, transfer(Type.MEDIA_PLAYLIST, validation = ContentValidation.EXT_INF_MISSING)))
    }

    @Test
    fun slowManifestsStrikeOutAfterMaximum() {
        val manager = StrikeFailoverManager.create(
            StrikeFailoverManager.StrikeFailoverManagerProperties().maximumStrikesSlowManifests(2),
        )
        // 2000 ms counts as slow under the default limits, so with a maximum of two strikes the
        // second slow manifest triggers failover.
        assertNull(reason(manager, transfer(Type.MEDIA_PLAYLIST, elapsed = 2000, msn = 1)))
        assertEquals("SLOW_MANIFEST_TIME", reason(manager, transfer(Type.MEDIA_PLAYLIST, elapsed = 2000, msn = 2)))
    }
}
