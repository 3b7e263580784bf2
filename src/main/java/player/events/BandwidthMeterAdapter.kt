/*
 * Handles transfer and bandwidth callbacks in one of two modes fixed at construction. In
 * forwarding mode every TransferListener callback goes to the MeteredDataSource delegate, and the
 * bitrate estimate is capped by a value from the settings. In recording mode each transfer on a
 * DataSource becomes a TileRenderer. It is created and posted at start, has bytes added as they
 * arrive, and is stamped with an end time and posted again at end, so subscribers receive the same
 * object twice.
 */
package player.events

import android.os.Handler
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.upstream.BandwidthMeter
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import player.bandwidth.MeteredDataSource
import player.settings.PlayerSettings

/**
 * Each constructor fixes the mode, and the fields that mode does not use stay null. addEventListener, removeEventListener,
 * getBitrateEstimate and getTransferListener need the delegate constructor; finishTransfer needs
 * the event constructor.
 */
internal class BandwidthMeterAdapter : TransferListener, BandwidthMeter {
  // 0: records transfers and posts them as events; 1: forwards everything to the delegate meter
  private val mode: Int
  /**
   * Read only by getBitrateEstimate to compute the cap.
   */
  private val playerSettings: PlayerSettings?
  private val delegate: MeteredDataSource?
  private val eventSubscriptionManager: EventSubscriptionManager?
  private val transfers: ConcurrentHashMap<DataSource, TileRenderer>?

  constructor(playerSettings: PlayerSettings, delegate: MeteredDataSource) {
    mode = 1
    this.playerSettings = playerSettings
    this.delegate = delegate
    eventSubscriptionManager = null
    transfers = null
  }

  constructor(eventSubscriptionManager: EventSubscriptionManager) {
    mode = 0
    playerSettings = null
    delegate = null
    this.eventSubscriptionManager = eventSubscriptionManager
    transfers = ConcurrentHashMap()
  }

  public override fun addEventListener(handler: Handler, listener: BandwidthMeter.EventListener) {
    delegate!!.addEventListener(handler, listener)
  }

  public override fun removeEventListener(listener: BandwidthMeter.EventListener) {
    delegate!!.removeEventListener(listener)
  }

  fun finishTransfer(source: DataSource) {
    // A source with no recorded start is ignored; calling this twice for the same source restamps
    // the end time and posts the object again.
    var tileRenderer: TileRenderer? = transfers!!.get(source)
    if (tileRenderer != null) {
      tileRenderer.endTimeMs = Date().getTime()
      eventSubscriptionManager!!.post(tileRenderer)
    }
  }

  public override fun getBitrateEstimate(): Long {
    var input: Long = delegate!!.getBitrateEstimate()
    // Returns the smaller of the delegate's estimate and bandwidthScale × 1.75 truncated to a
    // Long; e.g. a scale of 1000 caps at 1750, so a delegate estimate of 1200 comes back unchanged
    // and 3000 comes back as 1750.
    var result: Long = (playerSettings!!.bandwidthScale * 1.75f).toLong()
    return if (result < input) result else input
  }

  public override fun getTransferListener(): TransferListener {
    return delegate!!.getTransferListener()
  }

  public override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
    when (mode) {
      0 -> {
        var tileRenderer: TileRenderer? = transfers!!.get(source)
        if (tileRenderer != null) {
          // Bytes for a source with no started transfer are dropped.
          tileRenderer.bytes += bytesTransferred
        }
      }
      else -> delegate!!.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred)
    }
  }

  public override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
    when (mode) {
      0 -> {
        var tileRenderer = TileRenderer(source, dataSpec, Date().getTime())
        // A second start on the same source replaces the earlier record, which then never gets an
        // end post.
        transfers!!.put(source, tileRenderer)
        eventSubscriptionManager!!.post(tileRenderer)
      }
      else -> delegate!!.onTransferStart(source, dataSpec, isNetwork)
    }
  }

  public override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
    when (mode) {
      0 -> {
        // Must run before the removal, since finishTransfer looks the record up in the map.
        finishTransfer(source)
        transfers!!.remove(source)
      }
      else -> delegate!!.onTransferEnd(source, dataSpec, isNetwork)
    }
  }

  public override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
    when (mode) {
      // Recording mode ignores initialization; records begin at onTransferStart.
      0 -> return
      else -> delegate!!.onTransferInitializing(source, dataSpec, isNetwork)
    }
  }
}
