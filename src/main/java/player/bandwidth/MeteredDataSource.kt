/*
 * Implements BandwidthMeter and TransferListener by delegating to a DefaultBandwidthMeter. It adds
 * two behaviours on the way. Transfer callbacks have the might-not-use-full-network-speed flag
 * stripped when playerSettings.forceFullNetworkSpeed is set. Transfer time is also timed across
 * starts and ends. getBitrateEstimate reports a fixed estimate derived from initialBitrate until
 * more than 1000 ms of transfer time has built up, then switches to the delegate's estimate.
 * Because getTransferListener returns this, the start and end callbacks must go through this class
 * for the timing to advance.
 */
package player.bandwidth

import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.DataSpec
import android.content.Context
import android.os.Handler
import player.settings.PlayerSettings
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger
import java.util.concurrent.atomic.AtomicInteger
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.C
import androidx.media3.common.util.Clock
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource

internal class MeteredDataSource(
    private val context: Context,
    private val playerSettings: PlayerSettings,
) : BandwidthMeter,
    TransferListener {
    /**
     * Set only when the active transfer count rises from zero.
     */
    var transferStartTimeMs: Long = 0L
    /**
     * Grows on each onTransferEnd and decides when getBitrateEstimate stops using initialBitrate.
     */
    var totalTransferTimeMs: Long = 0L

    /**
     * For example, an initialBitrate of 2000000 gives an initial estimate of 3500000. With no
     * initialBitrate the builder's defaults stay in place.
     */
    private val bandwidthMeter: DefaultBandwidthMeter =
        DefaultBandwidthMeter.Builder(context).let { builder ->
            playerSettings.initialBitrate?.let { bitrate ->
                val estimate = (bitrate.toInt() * 1.75F).toLong()
                // Same initial estimate for every network type
                builder.setInitialBitrateEstimate(estimate)
            }
            // The other builder values pass through unchanged.
            builder.build()
        }

    private val logTag = getLogger()

    private val clock: Clock = Clock.DEFAULT
    /**
     * Counts transfers that have started but not yet ended.
     */
    private val activeTransfers = AtomicInteger()

    override fun getBitrateEstimate(): Long {
        val result: Long
        playerSettings
            .takeIf {
                // The custom value is used while total time is at most 1000 ms: 1000 ms still uses
                // it, 1001 ms falls through to the meter. A null initialBitrate also falls
                // through.
                totalTransferTimeMs <= 1000
            }?.initialBitrate
            ?.let { customBitrate ->
                val estimate = (customBitrate.toInt() * 1.75F).toLong()
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(3, logTag, null, "Custom bitrate estimate is: $estimate")
                }
                // This return leaves getBitrateEstimate directly, skipping the meter query and its
                // log.
                return estimate
            }
        result = bandwidthMeter.getBitrateEstimate()

        if (CvsdkLog.enabled) {
            // The network type only labels the log message. An unknown cellular type logs an empty
            // name.
            val message = "Current Exoplayer bitrate estimate is $result for ${
                when (NetworkTypeObserver.getInstance(context).getNetworkType()) {
                    C.NETWORK_TYPE_2G -> "2G"
                    C.NETWORK_TYPE_3G -> "3G"
                    C.NETWORK_TYPE_4G -> "4G"
                    C.NETWORK_TYPE_5G_NSA -> "5G_NSA"
                    C.NETWORK_TYPE_5G_SA -> "5G_SA"
                    C.NETWORK_TYPE_CELLULAR_UNKNOWN -> ""
                    C.NETWORK_TYPE_ETHERNET -> "ETHERNET"
                    C.NETWORK_TYPE_OFFLINE -> "OFFLINE"
                    C.NETWORK_TYPE_OTHER -> "OTHER"
                    C.NETWORK_TYPE_WIFI -> "WIFI"
                    else -> "UNKNOWN"
                }
            } @ ${Util.getCountryCode(context)}"
            CvsdkLog.delegate.println(3, logTag, null, message)
        }
        return result
    }

    override fun onBytesTransferred(
        source: DataSource,
        dataSpec: DataSpec,
        isCache: Boolean,
        bytesTransferred: Int,
    ) {
        // Start, progress and end strip the flag; initializing passes the spec through as is.
        bandwidthMeter.onBytesTransferred(source, removeNetworkSpeedFlag(dataSpec), isCache, bytesTransferred)
    }

    override fun addEventListener(
        handler: Handler,
        eventListener: BandwidthMeter.EventListener,
    ) {
        // Listeners are registered on the delegate, so they receive its bandwidth events directly.
        bandwidthMeter.addEventListener(handler, eventListener)
    }

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) {
        bandwidthMeter.removeEventListener(eventListener)
    }

    override fun onTransferInitializing(
        source: DataSource,
        dataSpec: DataSpec,
        isCache: Boolean,
    ) {
        bandwidthMeter.onTransferInitializing(source, dataSpec, isCache)
    }

    override fun onTransferStart(
        source: DataSource,
        dataSpec: DataSpec,
        isCache: Boolean,
    ) {
        // With overlapping transfers, only the first start sets transferStartTimeMs.
        if (activeTransfers.getAndIncrement() == 0) {
            transferStartTimeMs = clock.elapsedRealtime()
        }
        bandwidthMeter.onTransferStart(source, removeNetworkSpeedFlag(dataSpec), isCache)
    }

    /**
     * Returns the data spec without the might-not-use-full-network-speed flag (8)
     * when the player settings ask for it.
     */
    private fun removeNetworkSpeedFlag(dataSpec: DataSpec): DataSpec {
        val spec = dataSpec
        // Both the setting and the flag must be present. Otherwise the same DataSpec instance is
        // returned.
        return if (playerSettings.forceFullNetworkSpeed && spec.isFlagSet(DataSpec.FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED)) {
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(3, logTag, null, "removeNetworkSpeedFlag: FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED")
            }
            spec
                .buildUpon()
                .setFlags(spec.flags and DataSpec.FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED.inv())
                .build()
        } else {
            spec
        }
    }

    /**
     * Callers of this getter reach this class, so the timing and flag stripping done here apply
     * before the meter is called.
     */
    override fun getTransferListener(): TransferListener = this

    override fun onTransferEnd(
        source: DataSource,
        dataSpec: DataSpec,
        isCache: Boolean,
    ) {
        // The count is checked before it is decremented. Each ending transfer adds the time since
        // transferStartTimeMs was last set.
        if (activeTransfers.getAndDecrement() > 0) {
            totalTransferTimeMs += clock.elapsedRealtime() - transferStartTimeMs
        }
        // The meter sees the end with the same flag handling as the start.
        bandwidthMeter.onTransferEnd(source, removeNetworkSpeedFlag(dataSpec), isCache)
    }
}
