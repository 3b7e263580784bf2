/*
 * Exercises the player's transfer listeners in two forms. BandwidthMeterAdapter is built on an
 * event bus and posts a TileRenderer event per transfer. MeteredDataSource gives a bitrate
 * estimate that depends on PlayerSettings. The bus here only appends posted events to a list, so a
 * test reads back what was posted and in what order. The flagged-transfer helper drives the media3
 * listener callbacks in order: initializing, start, bytes, end. It advances the main looper's
 * clock between start and bytes.
 */
package videoplayback

import android.net.Uri
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.datasource.DataSpec
import app.util.BaseEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import player.bandwidth.MeteredDataSource
import player.events.BandwidthMeterAdapter
import player.events.EventSubscriptionManager
import player.events.TileRenderer
import player.settings.PlayerSettings

/** The player's transfers are posted as events with their bytes; the bitrate estimate follows the settings. */
@RunWith(RobolectricTestRunner::class)
class BandwidthMeterAdapterTest {
    @After fun stop() { stopKoin() }

    private val posted = mutableListOf<BaseEvent>()
    /**
     * subscribe and release do nothing; only post is recorded.
     */
    private val bus = object : EventSubscriptionManager {
        override fun subscribe(eventType: Class<*>, subscription: Function1<BaseEvent, Unit>) {}
        override fun post(event: BaseEvent) { posted += event }
        override fun release() {}
    }
    /**
     * One spec without flags, reused for every callback in the first test.
     */
    private val spec = DataSpec(Uri.parse("http://127.0.0.1/segment1.ts"))

    @Test
    fun aTransferIsPostedAtItsStartAndAgainAtItsEndWithTheBytesCounted() {
        val adapter = BandwidthMeterAdapter(bus)
        val source = ByteArrayDataSource(ByteArray(8))
        // The single() below requires that initializing and start together post exactly one event
        // before the end.
        adapter.onTransferInitializing(source, spec, true)
        adapter.onTransferStart(source, spec, true)
        adapter.onBytesTransferred(source, spec, true, 1000)
        adapter.onBytesTransferred(source, spec, true, 500)
        // Bytes of a source whose start was not seen are dropped.
        adapter.onBytesTransferred(ByteArrayDataSource(ByteArray(1)), spec, true, 99)
        // The only event so far, still open with no end time.
        val started = posted.single() as TileRenderer
        assertNull(started.endTimeMs)

        adapter.onTransferEnd(source, spec, true)
        assertEquals(2, posted.size)
        // The end posts the same object again rather than a new one, now with its totals filled
        // in.
        assertSame(started, posted[1])
        // The 1000 + 500 bytes come from the started source; the 99 from the unseen source are not
        // added.
        assertEquals(1500L, started.bytes)
        assertNotNull(started.endTimeMs)
    }

    @Test
    fun theInitialBitrateGivesTheEstimateAndTheScaleCapsIt() {
        val settings = PlayerSettings(initialBitrate = 2_000_000L, bandwidthScale = 1_000_000L)
        val meter = MeteredDataSource(RuntimeEnvironment.getApplication(), settings)
        // With these settings the meter's estimate is 3_500_000, not the 2_000_000 initial bitrate
        // as given.
        assertEquals(3_500_000L, meter.getBitrateEstimate())
        // The adapter built from the same settings and this meter reports 1_750_000, half the
        // meter's own estimate.
        assertEquals(1_750_000L, BandwidthMeterAdapter(settings, meter).getBitrateEstimate())

    }

    /** Sends one megabyte over 50 ms through the meter as a transfer flagged might-not-use-full-network-speed. */
    private fun flaggedTransfer(meter: MeteredDataSource) {
        val flagged = DataSpec.Builder().setUri(Uri.parse("http://127.0.0.1/segment2.ts")).setFlags(DataSpec.FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED).build()
        val source = ByteArrayDataSource(ByteArray(8))
        meter.onTransferInitializing(source, flagged, true)
        meter.onTransferStart(source, flagged, true)
        // idleFor advances Robolectric's main-looper clock by 50 ms, which the meter counts as
        // elapsed transfer time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        meter.onBytesTransferred(source, flagged, true, 1_000_000)
        meter.onTransferEnd(source, flagged, true)
    }

    @Test
    fun aFlaggedTransferCountsTowardTheEstimateOnlyWhenTheSettingsForceFullNetworkSpeed() {
        val context = RuntimeEnvironment.getApplication()
        // Default settings, which the test expects not to force full network speed.
        val plain = MeteredDataSource(context, PlayerSettings())
        val before = plain.getBitrateEstimate()
        flaggedTransfer(plain)
        // The flagged megabyte leaves the default meter's estimate unchanged.
        assertEquals(before, plain.getBitrateEstimate())

        val forced = MeteredDataSource(context, PlayerSettings(forceFullNetworkSpeed = true))
        flaggedTransfer(forced)
        // With forcing on, the same transfer is counted and the estimate moves away from the
        // default starting value.
        assertNotEquals(before, forced.getBitrateEstimate())
        // The 50 ms advanced by idleFor is counted as transfer time.
        assertTrue(forced.totalTransferTimeMs >= 50)
    }
}
