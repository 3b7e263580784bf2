/*
 * Puts a Smooth Streaming manifest parser, a stopwatch and an event record in one class, and keeps
 * each role's state in three untyped slots plus a shared Long. Parsing calls the wrapped parser,
 * posts a DurationEvent when the duration changes, and then drops streams whose language is
 * unsupported. The stopwatch adds up the intervals between start and stop. Snapshot and restore
 * convert a record to a SessionToken and back.
 */
package app.stream2

import android.net.Uri
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser
import androidx.media3.exoplayer.upstream.ParsingLoadable
import android.os.Bundle
import app.core.SessionExtras
import app.core.SessionToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import lifecycle.LifecycleOwner
import player.events.DurationEvent
import player.events.EventSubscriptionManager
import timing.Startable
import timing.StartableAdapter
import java.io.InputStream

// One class serving three roles, chosen by [variant]:
// 0 filters a parsed manifest, 1 measures elapsed time while started,
// 2 holds an event's name, origin and params.
class ManifestParser : ParsingLoadable.Parser<SsManifest>, Startable {

    val variant: Int

    /**
     * Its meaning depends on the role: the last seen duration in microseconds when parsing, the
     * accumulated milliseconds when timing, and the token timestamp for a record.
     */
    var time: Long = 0L

    /**
     * Each slot is cast back on every use. Role 0 holds the parser, the event manager and the
     * language list; role 1 holds the started flag, the host-active flag and the start stamp; role
     * 2 holds the name, the origin and the params Bundle.
     */
    var first: Any? = null

    var second: Any? = null

    var third: Any? = null

    constructor() {
        variant = 2
    }

    constructor(
        parser: SsManifestParser,
        eventSubscriptionManager: EventSubscriptionManager,
        filterUnsupportedLanguages: List<String>
    ) {
        variant = 0
        first = parser
        second = eventSubscriptionManager
        third = filterUnsupportedLanguages
    }

    /**
     * Timing role: it begins stopped with no start stamp, and the active flag is copied from the
     * host once, here.
     */
    constructor(host: LifecycleOwner) {
        variant = 1
        first = MutableStateFlow(false)
        second = MutableStateFlow(host.isActive)
        third = MutableStateFlow<Long?>(null)
        host.addListener(StartableAdapter(this))
    }

    /**
     * The slots must hold the record layout, or the casts throw.
     */
    fun snapshot(): SessionToken {
        return SessionToken(
            first as String?,
            SessionExtras(Bundle(third as Bundle?)),
            second as String?,
            time
        )
    }

    companion object {
        fun restore(token: SessionToken): ManifestParser {
            val name = token.name
            val params = token.params.toBundle()
            val result = ManifestParser()
            result.first = name
            result.second = token.origin
            result.third = params
            result.time = token.timestamp
            return result
        }
    }

    /**
     * Returns the running total plus any open interval: a total of 3000 with a start stamp of
     * 10000 and a current time of 10500 gives 3500.
     */
    @Suppress("UNCHECKED_CAST")
    override val elapsedTime: Long
        get() = time
            .plus(
                (third as MutableStateFlow<Long?>).value
                    ?.let { System.currentTimeMillis().minus(it) }
                    ?: 0L
            )

    @Suppress("UNCHECKED_CAST")
    override fun start() {
        val isStarted = first as MutableStateFlow<Boolean>
        // A second start while running is ignored, so the first stamp is kept.
        if (isStarted.value) return

        // When the host is inactive, no stamp is set but the flag still turns on, so elapsedTime
        // stays flat.
        if ((second as MutableStateFlow<Boolean>).value) {
            (third as MutableStateFlow<Long?>).apply {
                update { System.currentTimeMillis() }
            }
        }

        isStarted.apply {
            update { true }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun stop() {
        val isStarted = first as MutableStateFlow<Boolean>
        if (!isStarted.value) return

        val started = third as MutableStateFlow<Long?>

        // Adds the open interval, or 0 if start set no stamp.
        time = time
            .plus(
                started.value
                    ?.let { System.currentTimeMillis().minus(it) }
                    ?: 0L
            )

        started.apply {
            update { null }
        }

        isStarted.apply {
            update { false }
        }
    }

    override fun toString(): String {
        return when (variant) {
            2 -> "origin=${second as String?},name=${first as String?},params=${third as Bundle?}"
            else -> super.toString()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun parse(
        uri: Uri,
        inputStream: InputStream
    ): SsManifest {
        val manifest = (first as SsManifestParser).parse(uri, inputStream)

        // Starts at 0, so any nonzero first duration posts an event.
        val previousDuration = time

        val currentDuration = manifest.durationUs

        if (currentDuration != previousDuration) {
            (second as EventSubscriptionManager).post(
                DurationEvent(Util.usToMs(currentDuration))
            )
            // For example, 5000000 us posts 5000 ms once, and parsing the same duration again
            // posts nothing.
            time = currentDuration
        }

        // An empty list, or no stream with a matching language, returns the parsed manifest
        // unchanged.
        return (third as List<String>).let { unsupported ->
            if (unsupported.isEmpty()) return@let manifest

            val streams = manifest.streamElements

            val targets = streams.filter { streamElement ->
                unsupported.contains(streamElement.language)
            }

            if (targets.isEmpty()) return@let manifest

            // Passes 1000000 as the timescale and maps the sentinel value of the duration and the
            // DVR window to 0. The other fields are copied, and only the streams with matching
            // languages are dropped.
            val unsupportedCodecFreeManifest = SsManifest(
                manifest.majorVersion,
                manifest.minorVersion,
                1000000L,
                currentDuration.takeIf { it != -9223372036854775807L } ?: 0L,
                manifest.dvrWindowLengthUs.takeIf { it != -9223372036854775807L } ?: 0L,
                manifest.lookAheadCount,
                manifest.isLive,
                manifest.protectionElement,
                streams
                    .filterNot { streamElement ->
                        unsupported.contains(streamElement.language)
                    }.toTypedArray()
            )

            unsupportedCodecFreeManifest
        }
    }
}
