package player.bandwidth

import C2.J_2
import C2.l
import H2.q_2
import O8.c_2
import android.content.Context
import android.os.Handler
import app.state.PlayerSettings
import b3.b_2
import b3.d_2
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger
import java.util.concurrent.atomic.AtomicInteger
import z2.j_2
import z2.n_2
import z2.r_2

/**
 * Delegates to a bandwidth meter and strips flag 8 from data specs when settings ask for it. It
 * also tracks transfer time and can override the bitrate estimate from settings.
 */
internal class MeteredDataSource(
    private val context: Context,
    private val playerSettings: PlayerSettings,
) : b_2,
    J_2 {
    var transferStartTimeMs: Long = 0L
    /**
     * Grows on each transfer end by the time since the start recorded when the open count last
     * left zero.
     */
    var totalTransferTimeMs: Long = 0L

    private val bandwidthMeter: d_2 =
        c_2(context, 2).let { builder ->
            @Suppress("UNCHECKED_CAST")
            val initialEstimates = builder.e as HashMap<Int, Long>
            // With an initial bitrate set, every network type starts at 1.75 times it; e.g.
            // 2,000,000 gives 3,500,000.
            playerSettings.initialBitrate?.let { bitrate ->
                val estimate = (bitrate.toInt() * 1.75F).toLong()
                // Same initial estimate for every network type
                for (networkType in initialEstimates.keys) {
                    initialEstimates[networkType] = estimate
                }
            }
            // The estimates map is the builder's own, edited in place; the other builder values
            // pass through unchanged.
            d_2(builder.b as Context, initialEstimates, builder.d, builder.f as n_2, builder.c)
        }

    private val logTag = getLogger()

    private val clock: n_2 = n_2.a
    private val activeTransfers = AtomicInteger()

    override fun getBitrateEstimate(): Long {
        val result: Long
        // The settings bitrate overrides the measured estimate only until more than 1000 ms of
        // transfer time has accumulated.
        playerSettings
            .takeIf {
                totalTransferTimeMs <= 1000
            }?.initialBitrate
            ?.let { customBitrate ->
                val estimate = (customBitrate.toInt() * 1.75F).toLong()
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(3, logTag, null, "Custom bitrate estimate is: $estimate")
                }
                // Returns early, so the meter is not consulted while the override applies.
                return estimate
            }
        result = bandwidthMeter.getBitrateEstimate()

        if (CvsdkLog.enabled) {
            // The network-type label is worked out only when logging is enabled.
            val message = "Current Exoplayer bitrate estimate is $result for ${
                when (j_2.d(context).e()) {
                    3 -> "2G"
                    4 -> "3G"
                    5 -> "4G"
                    10 -> "5G_NSA"
                    9 -> "5G_SA"
                    6 -> ""
                    7 -> "ETHERNET"
                    1 -> "OFFLINE"
                    8 -> "OTHER"
                    2 -> "WIFI"
                    else -> "UNKNOWN"
                }
            } @ ${r_2.t(context)}"
            CvsdkLog.delegate.println(3, logTag, null, message)
        }
        return result
    }

    override fun a(
        source: C2.c_2?,
        dataSpec: l,
        isCache: Boolean,
        bytesTransferred: Int,
    ) {
        // Start, progress and end strip the flag; f passes the spec through as is.
        bandwidthMeter.a(source, removeNetworkSpeedFlag(dataSpec), isCache, bytesTransferred)
    }

    override fun b(
        handler: Handler?,
        eventListener: q_2,
    ) {
        bandwidthMeter.b(handler, eventListener)
    }

    override fun e(eventListener: q_2) {
        bandwidthMeter.e(eventListener)
    }

    override fun f(
        source: C2.c_2?,
        dataSpec: l,
        isCache: Boolean,
    ) {
        bandwidthMeter.f(source, dataSpec, isCache)
    }

    override fun c(
        source: C2.c_2?,
        dataSpec: l,
        isCache: Boolean,
    ) {
        // Only the change from zero open transfers records a start time.
        if (activeTransfers.getAndIncrement() == 0) {
            transferStartTimeMs = clock.elapsedRealtime()
        }
        bandwidthMeter.c(source, removeNetworkSpeedFlag(dataSpec), isCache)
    }

    /**
     * Returns the data spec without the might-not-use-full-network-speed flag (8)
     * when the player settings ask for it.
     */
    private fun removeNetworkSpeedFlag(dataSpec: l): l {
        val spec = dataSpec
        // Clears only the value 8 from the flags and keeps all other flags. Without the setting or
        // the flag, the same spec is returned.
        return if (playerSettings.forceFullNetworkSpeed && spec.c(8)) {
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(3, logTag, null, "removeNetworkSpeedFlag: FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED")
            }
            spec
                .a()
                .apply { i = spec.j and 8.inv() }
                .a()
        } else {
            spec
        }
    }

    /**
     * Callers of this getter reach the meter directly, without the timing or flag stripping done
     * here.
     */
    override fun getTransferListener(): J_2 = bandwidthMeter

    override fun d(
        source: C2.c_2?,
        dataSpec: l,
        isCache: Boolean,
    ) {
        // Time is added only if a transfer was counted as open, but the counter is decremented
        // regardless.
        if (activeTransfers.getAndDecrement() > 0) {
            totalTransferTimeMs += clock.elapsedRealtime() - transferStartTimeMs
        }
        bandwidthMeter.d(source, removeNetworkSpeedFlag(dataSpec), isCache)
    }
}
