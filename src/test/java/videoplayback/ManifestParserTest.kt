/*
 * The same ManifestParser type is built three ways here. With SsManifestParser, a bus and a
 * drop-list, it filters SmoothStreaming stream elements by language and posts a DurationEvent when
 * the duration changes. With a lifecycle owner, it is a clock that counts time only while the
 * owner is active. With no arguments, it is an event whose fields are set, snapshotted and
 * restored. The bus only records posted events.
 */
package videoplayback

import android.net.Uri
import android.os.Bundle
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser
import app.stream2.ManifestParser
import app.util.BaseEvent
import lifecycle.LifecycleOwner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import player.events.DurationEvent
import player.events.EventSubscriptionManager

/** The SmoothStreaming manifest filter (unsupported languages out, duration posted on change), the foreground clock and the saved event. */
@RunWith(RobolectricTestRunner::class)
class ManifestParserTest {
    @After fun stop() { stopKoin() }

    private val posted = mutableListOf<BaseEvent>()
    private val bus = object : EventSubscriptionManager {
        override fun subscribe(eventType: Class<*>, subscription: Function1<BaseEvent, Unit>) {}
        override fun post(event: BaseEvent) { posted += event }
        override fun release() {}
    }

    /**
     * Builds one audio StreamIndex with the given name and language and a single chunk as long as
     * the whole manifest.
     */
    private fun audio(name: String, language: String) = """
        <StreamIndex Type="audio" Name="$name" Language="$language" Chunks="1" QualityLevels="1" Url="QualityLevels({bitrate})/Fragments($name={start time})">
          <QualityLevel Index="0" Bitrate="128000" FourCC="AACL" SamplingRate="48000" Channels="2" BitsPerSample="16" PacketSize="4" AudioTag="255" CodecPrivateData="1190"/>
          <c d="600000000"/>
        </StreamIndex>"""

    /**
     * TimeScale is 10,000,000 ticks per second, so Duration 600,000,000 is 60 s, which is
     * 60,000,000 µs or 60,000 ms.
     */
    private val manifest = """<?xml version="1.0" encoding="UTF-8"?>
        <SmoothStreamingMedia MajorVersion="2" MinorVersion="0" TimeScale="10000000" Duration="600000000">
        ${audio("audio_en", "en")}
        ${audio("audio_ad", "qad")}
        </SmoothStreamingMedia>"""

    private fun parse(parser: ManifestParser) =
        parser.parse(Uri.parse("http://127.0.0.1/live/Manifest"), manifest.byteInputStream())

    @Test
    fun unsupportedLanguagesAreDroppedAndTheDurationPostedOnce() {
        // "qad" is the language of the second stream, so only "en" should remain.
        val parser = ManifestParser(SsManifestParser(), bus, listOf("qad"))
        val parsed = parse(parser)
        assertEquals(listOf("en"), parsed.streamElements.map { it.language })
        assertEquals(60_000_000L, parsed.durationUs)
        // Parsing again with the same duration posts nothing new, so exactly one
        // DurationEvent(60_000) is posted.
        parse(parser)
        assertEquals(listOf<BaseEvent>(DurationEvent(60_000L)), posted)
    }

    @Test
    fun withNoStreamToDropTheParsedManifestIsKept() {
        // No stream has "fr", so both elements survive in their original order.
        val parsed = parse(ManifestParser(SsManifestParser(), bus, listOf("fr")))
        assertEquals(listOf("en", "qad"), parsed.streamElements.map { it.language })
    }

    @Test
    fun theClockRunsOnlyWhileItsOwnerIsActive() {
        val owner = LifecycleOwner(isActive = false)
        val clock = ManifestParser(owner)
        clock.start()
        Thread.sleep(30)
        // The owner was inactive throughout, so 30 ms of sleep adds nothing.
        assertEquals(0L, clock.elapsedTime)
        clock.stop()
        owner.isActive = true
        val clock2 = ManifestParser(owner)
        // Toggling off and on again must not lose or reset the clock.
        owner.isActive = false
        owner.isActive = true
        Thread.sleep(30)
        owner.isActive = false
        val ran = clock2.elapsedTime
        // At least the 30 ms spent active must have been counted.
        assertTrue(ran >= 30)
        Thread.sleep(20)
        // Once the owner is inactive, 20 more ms leave the elapsed time unchanged.
        assertEquals(ran, clock2.elapsedTime)
    }

    @Test
    fun aSavedEventIsRestoredWithItsOwnCopyOfTheParams() {
        val params = Bundle().apply { putString("channel", "news") }
        // first, second, third and time are set and then snapshotted; restore rebuilds an event
        // from the snapshot.
        val event = ManifestParser.restore(ManifestParser().apply { first = "play"; second = "app"; third = params; time = 500L }.snapshot())
        // Changing the original Bundle after the snapshot must not show in the restored event.
        params.putString("channel", "changed")
        // toString puts second as origin and first as name, and the params still read "news".
        assertEquals("origin=app,name=play,params=Bundle[{channel=news}]", event.toString())
        assertEquals(500L, event.time)
    }
}
