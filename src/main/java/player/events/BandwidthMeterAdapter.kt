package player.events

import android.os.Handler
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import player.bandwidth.MeteredDataSource
import player.settings.PlayerSettings

/**
 * Each constructor fixes the mode, and the fields that mode does not use stay null. b, e,
 * getBitrateEstimate and getTransferListener need the delegate constructor; finishTransfer needs
 * the event constructor.
 */
internal class BandwidthMeterAdapter : C2.J_2, b3.b_2 {
  // 0: records transfers and posts them as events; 1: forwards everything to the delegate meter
  private val mode: Int
  private val playerSettings: PlayerSettings?
  private val delegate: MeteredDataSource?
  private val eventSubscriptionManager: EventSubscriptionManager?
  private val transfers: ConcurrentHashMap<C2.c_2, TileRenderer>?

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

  public override fun b(handler: Handler, listener: H2.q_2) {
    delegate!!.b(handler, listener)
  }

  public override fun e(listener: H2.q_2) {
    delegate!!.e(listener)
  }

  fun finishTransfer(source: C2.c_2) {
    var tileRenderer: TileRenderer? = transfers!!.get(source)
    if (tileRenderer != null) {
      tileRenderer.endTimeMs = Date().getTime()
      eventSubscriptionManager!!.post(tileRenderer)
    }
  }

  public override fun getBitrateEstimate(): Long {
    var input: Long = delegate!!.getBitrateEstimate()
    // The delegate's estimate is capped at 1.75 times bandwidthScale. For example, a scale of 1000
    // gives a cap of 1750, so an estimate of 3000 comes back as 1750.
    var result: Long = (playerSettings!!.bandwidthScale * 1.75f).toLong()
    return if (result < input) result else input
  }

  public override fun getTransferListener(): C2.J_2 {
    return delegate!!.delegate!!
  }

  public override fun a(source: C2.c_2, dataSpec: C2.l, isNetwork: Boolean, bytesTransferred: Int) {
    when (mode) {
      0 -> {
        var tileRenderer: TileRenderer? = transfers!!.get(source)
        if (tileRenderer != null) {
          // Bytes count only for a source whose start was recorded; bytes for any other source are
          // dropped.
          tileRenderer.bytes += bytesTransferred
        }
      }
      else -> delegate!!.a(source, dataSpec, isNetwork, bytesTransferred)
    }
  }

  public override fun c(source: C2.c_2, dataSpec: C2.l, isNetwork: Boolean) {
    when (mode) {
      0 -> {
        // The start time is wall-clock milliseconds. A second start for the same source replaces
        // the earlier record.
        var tileRenderer = TileRenderer(source, dataSpec, Date().getTime())
        transfers!!.put(source, tileRenderer)
        eventSubscriptionManager!!.post(tileRenderer)
      }
      else -> delegate!!.c(source, dataSpec, isNetwork)
    }
  }

  public override fun d(source: C2.c_2, dataSpec: C2.l, isNetwork: Boolean) {
    when (mode) {
      0 -> {
        // This must run before remove, because finishTransfer looks the record up in the map. The
        // same object is posted again, now with endTimeMs set.
        finishTransfer(source)
        transfers!!.remove(source)
      }
      else -> delegate!!.d(source, dataSpec, isNetwork)
    }
  }

  public override fun f(source: C2.c_2, dataSpec: C2.l, isNetwork: Boolean) {
    when (mode) {
      // In event mode this callback records nothing.
      0 -> return
      else -> delegate!!.f(source, dataSpec, isNetwork)
    }
  }
}
