/*
 * Turns media3 analytics callbacks into this package's event objects and posts each one to the
 * injected subscription manager, converting the callback's event time with EventTimeMapper first.
 * Most callbacks map one to one and keep no state. Three kinds of report depend on state kept
 * between calls: format changes are deduplicated per track type, buffering-to-ready transitions
 * are paired through a flag, and the first ready-while-playing moment is reported once. Because
 * that state lives in the instance, a fresh listener starts with no remembered bitrates, no
 * buffering and no first-ready report yet.
 */
package player.events

import java.io.IOException
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import player.util.EventTimeMapper

internal class AnalyticsEventListener(
  private val subscriptionManager: EventSubscriptionManager
) : AnalyticsListener {

  /**
   * Last bitrate posted for each track type, so repeated formats with an unchanged bitrate post
   * nothing.
   */
  private val lastBitrates = LinkedHashMap<Int, Int>()
  /**
   * Set when the player enters buffering so the next ready state knows a buffering period has
   * ended.
   */
  private var buffering = false
  /**
   * Previous player state code, reported as the old state; -1 until the first state callback.
   */
  private var playbackState = -1
  /**
   * Cleared at the first ready state with playWhenReady, so ExternalWebview is posted at most once
   * per listener.
   */
  private var firstReady = true

  public override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, error: Exception) {
    subscriptionManager.post(ExceptionEvent(EventTimeMapper.toHelioEventTime(eventTime), error))
  }

  public override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {
    subscriptionManager.post(ExceptionEvent(EventTimeMapper.toHelioEventTime(eventTime), audioCodecError))
  }

  public override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
    // A load without a track format posts nothing and leaves the stored bitrates unchanged.
    val mediaItemRef = mediaLoadData.trackFormat as Format?
    if (mediaItemRef != null) {
      val bitrateBps = mediaItemRef.bitrate
      var newBitrate: Int? = bitrateBps
      val trackType = mediaLoadData.trackType
      // A bitrate of -1 (Format.NO_VALUE) means unknown and is never posted or stored; a known one
      // is posted only if it differs from the last for the same track type, e.g. video 800000
      // (posted), 800000 again (suppressed), then 1200000 (posted and stored).
      if (bitrateBps != -1) {
        val lastBitrate = lastBitrates.get(trackType)
        if (newBitrate == lastBitrate) newBitrate = null
      } else {
        newBitrate = null
      }
      if (newBitrate != null) {
        val bitrate = newBitrate
        lastBitrates.put(trackType, bitrate)
        subscriptionManager.post(BitrateChangedEvent(EventTimeMapper.toHelioEventTime(eventTime), bitrate, trackType))
      }
    }
  }

  public override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
    subscriptionManager.post(LoadingChangedEvent(EventTimeMapper.toHelioEventTime(eventTime), isLoading))
  }

  public override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
    subscriptionManager.post(MetaDataEvent(EventTimeMapper.toHelioEventTime(eventTime), metadata))
  }

  public override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
    // ExoPlaybackException types 0, 1 and 2 are the library's source, renderer and unexpected
    // types; for each, the cause is unwrapped and passed on as the exception class that type
    // carries, any other type becomes an IllegalStateException, and other PlaybackException
    // classes are passed on whole.
    val playerError = if (error is ExoPlaybackException) {
      when (error.type) {
        0 -> {
          Assertions.checkState(error.type == 0)
          PlayerError(error.cause!! as IOException)
        }
        1 -> {
          Assertions.checkState(error.type == 1)
          PlayerError(error.cause!! as Exception)
        }
        2 -> {
          Assertions.checkState(error.type == 2)
          PlayerError(error.cause!! as RuntimeException)
        }
        else -> PlayerError(IllegalStateException("No error or invalid error type from ExoPlayer."))
      }
    } else {
      PlayerError(error)
    }
    subscriptionManager.post(PlayerErrorEvent(EventTimeMapper.toHelioEventTime(eventTime), playerError))
  }

  public override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
    subscriptionManager.post(DrmSessionManagerErrorEvent(EventTimeMapper.toHelioEventTime(eventTime), error))
  }

  public override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) {
    subscriptionManager.post(ExceptionEvent(EventTimeMapper.toHelioEventTime(eventTime), videoCodecError))
  }

  @Deprecated("media3's deprecated callback, still called")
  public override fun onVideoSizeChanged(
    eventTime: AnalyticsListener.EventTime,
    width: Int,
    height: Int,
    unappliedRotationDegrees: Int,
    pixelWidthHeightRatio: Float
  ) {
    subscriptionManager.post(
      VideoSizeChangedEvent(
        EventTimeMapper.toHelioEventTime(eventTime),
        width,
        height,
        unappliedRotationDegrees,
        pixelWidthHeightRatio
      )
    )
  }

  @Deprecated("media3's deprecated callback, still called")
  public override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
    val helioEventTime = EventTimeMapper.toHelioEventTime(eventTime)
    // Both codes are looked up in PlaybackState.byCode; on the first call the old code is the
    // initial -1.
    val newPlaybackState = PlaybackState.byCode.getValue(playbackState)
    val oldPlaybackState = PlaybackState.byCode.getValue(this.playbackState)
    subscriptionManager.post(
      PlayerStateChangedEvent(
        helioEventTime,
        playWhenReady,
        newPlaybackState,
        oldPlaybackState
      )
    )
    // State 2 is Player.STATE_BUFFERING; AuthSession(true, ...) is posted on every buffering
    // callback, not only the first.
    if (playbackState == 2) {
      buffering = true
      subscriptionManager.post(
        AuthSession(
          true,
          playWhenReady,
          playbackState,
          EventTimeMapper.toHelioEventTime(eventTime)
        )
      )
    } else if (playbackState == 3) {
      // State 3 is Player.STATE_READY; AuthSession(false, ...) is posted only if buffering was
      // seen since the last ready, so states 1, 2, 3 post AuthSession true then false, and a
      // repeated 3 posts neither.
      if (buffering) {
        buffering = false
        subscriptionManager.post(
          AuthSession(
            false,
            playWhenReady,
            playbackState,
            EventTimeMapper.toHelioEventTime(eventTime)
          )
        )
      }
      // A ready state while paused leaves firstReady set, so a later ready-and-playing state still
      // posts ExternalWebview.
      if (playWhenReady && firstReady) {
        firstReady = false
        subscriptionManager.post(ExternalWebview(EventTimeMapper.toHelioEventTime(eventTime)))
      }
    }
    // Stored last so the posts above see the previous state as old.
    this.playbackState = playbackState
  }

  public override fun onLoadError(
    eventTime: AnalyticsListener.EventTime,
    loadEventInfo: LoadEventInfo,
    mediaLoadData: MediaLoadData,
    error: IOException,
    wasCanceled: Boolean
  ) {
    subscriptionManager.post(
      LoadErrorEvent(
        EventTimeMapper.toHelioEventTime(eventTime),
        loadEventInfo,
        mediaLoadData,
        error,
        wasCanceled
      )
    )
  }

  public override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
    subscriptionManager.post(
      LoadingCompletedEvent(
        EventTimeMapper.toHelioEventTime(eventTime),
        loadEventInfo,
        mediaLoadData
      )
    )
  }

  public override fun onPositionDiscontinuity(
    eventTime: AnalyticsListener.EventTime,
    oldPosition: Player.PositionInfo,
    newPosition: Player.PositionInfo,
    reason: Int
  ) {
    // Reason 1 is Player.DISCONTINUITY_REASON_SEEK; for seeks SystemAction is posted between
    // NavigationKeys(1, ...) and NavigationKeys(2, ...), while other reasons post only
    // SystemAction.
    if (reason == 1) {
      subscriptionManager.post(NavigationKeys(1, EventTimeMapper.toHelioEventTime(eventTime)))
    }
    subscriptionManager.post(SystemAction(reason, EventTimeMapper.toHelioEventTime(eventTime)))
    if (reason == 1) {
      subscriptionManager.post(NavigationKeys(2, EventTimeMapper.toHelioEventTime(eventTime)))
    }
  }

  public override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
    subscriptionManager.post(
      DroppedFramesEvent(
        droppedFrames,
        elapsedMs,
        EventTimeMapper.toHelioEventTime(eventTime)
      )
    )
  }

  public override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, count: Int) {
    subscriptionManager.post(
      DroppedFramesCountEvent(
        count,
        EventTimeMapper.toHelioEventTime(eventTime)
      )
    )
  }

  public override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
    subscriptionManager.post(
      TracksChangedEvent(
        EventTimeMapper.toHelioEventTime(eventTime),
        tracks
      )
    )
  }

  public override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, interval: Int) {
    // Unlike the other callbacks, this one posts no event time, only the two integer arguments.
    subscriptionManager.post(DroppedFramesChangedEvent(droppedFrames, interval))
  }
}
