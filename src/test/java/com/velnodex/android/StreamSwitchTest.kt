/*
 * Serves fixed HLS playlists from a local JDK HttpServer acting as the origin, starts a
 * StreamSwitch proxy over a primary and a secondary master, and fetches through the proxy's URLs.
 * Transfer reports arrive through the listener on another thread, so the test collects them in a
 * thread-safe list and polls for them. A second test checks that failover is refused when the
 * secondary master cannot be fetched.
 */
package com.velnodex.android

import com.sun.net.httpserver.HttpServer
import com.velnodex.android.streamswitch.StreamManager
import com.velnodex.android.streamswitch.StreamSwitch
import com.velnodex.util.event.EventListener
import com.velnodex.util.net.TransferDetails
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** HLS failover through the local proxy (J43): playlists rewritten, then the secondary stream served in their place. */
class StreamSwitchTest {
    private lateinit var origin: HttpServer
    private lateinit var base: String
    private var streamSwitch: StreamSwitch? = null

    /**
     * Only the low variant of each master is served, and any other path, including the high
     * variants, gets a 404. Primary low starts at media sequence 10 with two segments; backup low
     * starts at 500 with one.
     */
    private val files = mapOf(
        "/primary/master.m3u8" to "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nlow/index.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2000000\nhigh/index.m3u8\n",
        "/primary/low/index.m3u8" to "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:10\n#EXTINF:6.0,\nseg10.ts\n#EXTINF:6.0,\nseg11.ts\n",
        "/backup/master.m3u8" to "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nb-low.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2000000\nb-high.m3u8\n",
        "/backup/b-low.m3u8" to "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:500\n#EXTINF:6.0,\ns500.ts\n",
    )

    @Before
    fun startOrigin() {
        // Port 0 lets the system pick a free port, which is read back into base once the server
        // starts.
        origin = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        origin.createContext("/") { exchange ->
            val body = files[exchange.requestURI.path]?.toByteArray()
            // A length of -1 sends the 404 with no body.
            if (body == null) exchange.sendResponseHeaders(404, -1) else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        origin.start()
        base = "http://127.0.0.1:${origin.address.port}"
    }

    @After
    fun stop() {
        // The switch is still null if a test fails before creating it.
        streamSwitch?.shutdown()
        origin.stop(0)
    }

    /** The proxy reports a transfer after answering it, so wait for the report. */
    private fun awaitTransfer(seen: List<TransferDetails>, count: Int): TransferDetails {
        val deadline = System.currentTimeMillis() + 5000
        while (seen.size < count && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // If count reports do not arrive within five seconds, this index throws and the test
        // fails.
        return seen[count - 1]
    }

    private fun get(proxyUrl: String) = URL(proxyUrl.replace("//localhost:", "//127.0.0.1:")).readText()

    @Test
    fun rewritesPlaylistsAndFailsOverToSecondary() {
        val seen = CopyOnWriteArrayList<TransferDetails>()
        val switch = StreamSwitch.create(
            StreamSwitch.StreamSwitchProperties()
                .primaryStreamUrl("$base/primary/master.m3u8")
                .secondaryStreamUrl("$base/backup/master.m3u8")
                .listeners(EventListener { seen.add(it.payload) }),
        )!!
        streamSwitch = switch

        val master = get(switch.primaryStreamUrl)
        val levelUrl = master.lines().first { it.endsWith("low/index.m3u8") }
        assertTrue(levelUrl, levelUrl.matches(Regex("http://localhost:\\d+/$base/primary/low/index.m3u8")))

        val media = get(levelUrl)
        assertTrue(media, media.contains("/$base/primary/low/seg10.ts"))
        // The second report, after the master's, is for this media playlist, and level 0 is the
        // master's first variant.
        val mediaDetails = awaitTransfer(seen, 2)
        assertEquals(TransferDetails.Type.MEDIA_PLAYLIST, mediaDetails.type)
        assertEquals(10, mediaDetails.mediaSequenceNumber)
        assertEquals(2, mediaDetails.segmentCount)
        assertEquals(0, mediaDetails.level)

        assertEquals(StreamManager.FailoverResult.SUCCESS, switch.failToSecondary())
        assertEquals(StreamManager.Stream.SECONDARY, switch.stream)
        // After failover the same proxy URL serves the backup's first variant. Its sequence number
        // is rewritten to continue the primary's 10 instead of 500, and its segments point at the
        // backup.
        val secondary = get(levelUrl)
        assertTrue(secondary, secondary.contains("#EXT-X-MEDIA-SEQUENCE:10"))
        assertTrue(secondary, secondary.contains("/$base/backup/s500.ts"))
        assertTrue(awaitTransfer(seen, 3).isFailedOver)
    }

    @Test
    fun missingSecondaryMasterKeepsPrimary() {
        val switch = StreamSwitch.create(
            StreamSwitch.StreamSwitchProperties()
                .primaryStreamUrl("$base/primary/master.m3u8")
                .secondaryStreamUrl("$base/none/master.m3u8")
                .listeners(EventListener { }),
        )!!
        streamSwitch = switch
        assertEquals(StreamManager.FailoverResult.NO_SECONDARY_MASTER_MANIFEST, switch.failToSecondary())
        assertEquals(StreamManager.Stream.PRIMARY, switch.stream)
    }
}
