package player.events

import java.io.IOException
import player.util.EventTimeMapper

internal class AnalyticsEventListener(
  private val subscriptionManager: EventSubscriptionManager
) : H2.b_2 {

  /**
   * Holds the last posted bitrate per track type, so audio and video repeats are suppressed
   * separately.
   */
  private val lastBitrates = LinkedHashMap<Int, Int>()
  private var buffering = false
  /**
   * Starts at -1, and the first V call looks up -1 in PlaybackState.byCode, so that map must
   * contain -1 or getValue throws.
   */
  private var playbackState = -1
  /**
   * Makes sure ExternalWebview is posted at most once per listener.
   */
  private var firstReady = true

  /**
   * Audio, video and generic exceptions all become ExceptionEvent, so subscribers cannot tell them
   * apart by class.
   */
  public override fun i0(eventTime: H2.a_2, error: Exception?) {
    subscriptionManager.post(ExceptionEvent(EventTimeMapper.toHelioEventTime(eventTime), error))
  }

  public override fun n0(eventTime: H2.a_2, audioCodecError: Exception?) {
    subscriptionManager.post(ExceptionEvent(EventTimeMapper.toHelioEventTime(eventTime), audioCodecError))
  }

  public override fun K(eventTime: H2.a_2, mediaLoadData: X2.w_2) {
    // Without a format, nothing is posted.
    val mediaItemRef = mediaLoadData.f as w2.r_2?
    if (mediaItemRef != null) {
      val bitrateBps = mediaItemRef.t
      var newBitrate: Int? = bitrateBps
      val trackType = mediaLoadData.c
      // A bitrate of -1 is neither posted nor stored. For example, 800000, 800000, 1200000 for one
      // track type posts 800000 and then 1200000.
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

  public override fun a0(eventTime: H2.a_2, isLoading: Boolean) {
    subscriptionManager.post(LoadingChangedEvent(EventTimeMapper.toHelioEventTime(eventTime), isLoading))
  }

  public override fun R(eventTime: H2.a_2, metadata: w2.H_2) {
    subscriptionManager.post(MetaDataEvent(EventTimeMapper.toHelioEventTime(eventTime), metadata))
  }

  public override fun l0(eventTime: H2.a_2, error: w2.L_2) {
    // For codes 0, 1 and 2 the cause must be non-null and castable to IOException, Exception or
    // RuntimeException respectively, or the cast throws.
    val playerError = if (error is G2.k_2) {
      when (error.c) {
        0 -> {
          z2.b_2.k(error.c == 0)
          PlayerError(error.cause!! as IOException)
        }
        1 -> {
          z2.b_2.k(error.c == 1)
          PlayerError(error.cause!! as Exception)
        }
        2 -> {
          z2.b_2.k(error.c == 2)
          PlayerError(error.cause!! as RuntimeException)
        }
        else -> PlayerError(IllegalStateException("No error or invalid error type from ExoPlayer."))
      }
    } else {
      PlayerError(error)
    }
    subscriptionManager.post(PlayerErrorEvent(EventTimeMapper.toHelioEventTime(eventTime), playerError))
  }

  public override fun e0(eventTime: H2.a_2, error: Exception) {
    subscriptionManager.post(DrmSessionManagerErrorEvent(EventTimeMapper.toHelioEventTime(eventTime), error))
  }

  public override fun u(eventTime: H2.a_2, videoCodecError: Exception?) {
    subscriptionManager.post(ExceptionEvent(EventTimeMapper.toHelioEventTime(eventTime), videoCodecError))
  }

  public override fun e(
    eventTime: H2.a_2,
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

  public override fun V(eventTime: H2.a_2, playWhenReady: Boolean, playbackState: Int) {
    val helioEventTime = EventTimeMapper.toHelioEventTime(eventTime)
    // Both the new and the old code must exist in byCode.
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
      // The closing AuthSession is posted only after a state-2 call; a ready state without earlier
      // buffering posts nothing here.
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
      // Requires playWhenReady, so a ready state while paused does not use up the one-time post.
      if (playWhenReady && firstReady) {
        firstReady = false
        subscriptionManager.post(ExternalWebview(EventTimeMapper.toHelioEventTime(eventTime)))
      }
    }
    // Stored after posting, so the next call reports this value as the old state.
    this.playbackState = playbackState
  }

  public override fun g(
    eventTime: H2.a_2,
    loadEventInfo: X2.r_2,
    mediaLoadData: X2.w_2,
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

  public override fun X(eventTime: H2.a_2, loadEventInfo: X2.r_2, mediaLoadData: X2.w_2) {
    subscriptionManager.post(
      LoadingCompletedEvent(
        EventTimeMapper.toHelioEventTime(eventTime),
        loadEventInfo,
        mediaLoadData
      )
    )
  }

  public override fun s(
    eventTime: H2.a_2,
    oldPosition: w2.P_2,
    newPosition: w2.P_2,
    reason: Int
  ) {
    // For reason 1, SystemAction is posted between NavigationKeys(1) and NavigationKeys(2), in
    // that order.
    if (reason == 1) {
      subscriptionManager.post(NavigationKeys(1, EventTimeMapper.toHelioEventTime(eventTime)))
    }
    subscriptionManager.post(SystemAction(reason, EventTimeMapper.toHelioEventTime(eventTime)))
    if (reason == 1) {
      subscriptionManager.post(NavigationKeys(2, EventTimeMapper.toHelioEventTime(eventTime)))
    }
  }

  public override fun H(eventTime: H2.a_2, droppedFrames: Int, elapsedMs: Long) {
    subscriptionManager.post(
      DroppedFramesEvent(
        droppedFrames,
        elapsedMs,
        EventTimeMapper.toHelioEventTime(eventTime)
      )
    )
  }

  public override fun I(eventTime: H2.a_2, count: Int) {
    subscriptionManager.post(
      DroppedFramesCountEvent(
        count,
        EventTimeMapper.toHelioEventTime(eventTime)
      )
    )
  }

  public override fun k(eventTime: H2.a_2, tracks: w2.f0_2) {
    subscriptionManager.post(
      TracksChangedEvent(
        EventTimeMapper.toHelioEventTime(eventTime),
        tracks
      )
    )
  }

  public override fun i(eventTime: H2.a_2, droppedFrames: Int, interval: Int) {
    // Unlike the other events, this one carries no event time.
    subscriptionManager.post(DroppedFramesChangedEvent(droppedFrames, interval))
  }
}
