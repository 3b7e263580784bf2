package videoplayback

import com.velnodex.android.failover.StrikeFailoverManager
import com.velnodex.android.streamswitch.StreamManager.Stream
import com.velnodex.util.net.TransferDetails
import com.velnodex.util.net.TransferDetails.ContentValidation
import com.velnodex.util.net.TransferDetails.Type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Stale-manifest failover on playlists the test makes: unchanged for a target duration, per level or across levels. */
class StaleManifestFailoverTest {
    private fun playlist(level: Int, mediaSequence: Int) = TransferDetails(
        "http://127.0.0.1/level$level.m3u8", Type.MEDIA_PLAYLIST, 200, 100, 1_000, level, mediaSequence, 3, 1,
        ContentValidation.NO_ERROR, false,
    )

    private fun manager(acrossLevels: Boolean) = StrikeFailoverManager.create(
        StrikeFailoverManager.StrikeFailoverManagerProperties().numberOfStaleDurations(1).checkForStaleManifestAcrossLevels(acrossLevels),
    )

    private fun reason(manager: StrikeFailoverManager, details: TransferDetails) = manager.handle(details, Stream.PRIMARY)?.get("reason")

    @Test
    fun aPlaylistUnchangedForItsTargetDurationIsStaleAndALevelSwitchKeepsItStaleOnlyAcrossLevels() {
        val perLevel = manager(acrossLevels = false)
        val acrossLevels = manager(acrossLevels = true)
        for (manager in listOf(perLevel, acrossLevels)) {
            assertNull(reason(manager, playlist(0, 10)))
            // Unchanged, but not yet for the one-second target duration.
            assertNull(reason(manager, playlist(0, 10)))
        }
        Thread.sleep(1_100)
        assertEquals("STALE_MANIFEST", reason(perLevel, playlist(0, 10)))
        assertEquals("STALE_MANIFEST", reason(acrossLevels, playlist(0, 10)))
        // The same playlist on another level restarts the timer unless staleness is checked across levels.
        assertNull(reason(perLevel, playlist(1, 10)))
        assertEquals("STALE_MANIFEST", reason(acrossLevels, playlist(1, 10)))
        // A new media sequence is fresh again.
        assertNull(reason(acrossLevels, playlist(1, 11)))
    }
}
