/*
 * Handles three kinds of click through untyped constructor slots whose meaning depends on mode: a
 * share flow, a picture-in-picture request and a media track choice. Each branch casts target,
 * baseVideoView, videoView and owner to the types that branch expects, so a slot of another type
 * fails its cast when the click happens. The secondary constructor fills the slots for the PiP
 * case and fixes mode at 1.
 */
package app.drm

import androidx.media3.common.TrackGroup
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.controls.CustomControlsPresenter
import app.pip.PipConfig
import app.pip.buildPipParams
import app.util.findActivity
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams as PlaybackItem
import app.video.TrackingEvent
import app.video.events.VideoEvent
import app.video.events.videoEventBus
import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import com.google.common.collect.ImmutableList
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Player
import v9.n_2
import v9.v_2

class ShareAndPipClickListener(
    val target: Any?,
    val baseVideoView: Any?,
    val videoView: Any?,
    val owner: Any?,
    val mode: Int
) : View.OnClickListener {

    /** PiP button: PlaybackItem, SkyBrightcoveVideoView, CustomControlsPresenter, BaseVideoView */
    constructor(
        videoParams: PlaybackItem,
        videoView: SkyBrightcoveVideoView,
        presenter: CustomControlsPresenter,
        baseVideoView: BaseVideoView
    ) : this(
        videoParams,
        baseVideoView,
        videoView,
        presenter,
        1
    )

    // mode 0 shares the video, 1 enters picture-in-picture, any other value applies a track selection
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val videoParams = target as PlaybackItem
                val baseView = baseVideoView as BaseVideoView
                val presenter = owner as CustomControlsPresenter

                // The tracking event is posted first, so it is sent even if opening the chooser
                // later fails.
                videoEventBus.post(
                    VideoEvent(
                        TrackingEvent.SHARE_BUTTON_PRESSED,
                        videoParams
                    )
                )

                // Playback pauses before the chooser opens over the player.
                baseView.pause()

                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_SUBJECT, presenter.shareTitle)
                    // The body is the title, a space, two line breaks, a space and the link; for
                    // example, title Goal and link L give "Goal", then a blank line, then " L".
                    putExtra(Intent.EXTRA_TEXT, "${presenter.shareTitle} \n\n ${presenter.shareLink}")
                    type = "text/plain"
                }

                // The chooser title is a string resource read through videoView, which this branch
                // requires to be an ImageView.
                baseView.context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        (videoView as ImageView).resources.getText(2131886241)
                    ),
                    null
                )
            }

            1 -> {
                val videoParams = target as PlaybackItem
                val pipParams = videoParams.pipDimensions
                val sbView = videoView as SkyBrightcoveVideoView
                val presenter = owner as CustomControlsPresenter
                val baseView = baseVideoView as BaseVideoView

                // When the item asks for an override, control passes to the player state and none
                // of the native PiP steps below run.
                if (videoParams.customControlsParams.shouldOverridePipButtonBehaviour) {
                    sbView.playerState.onPipOverride(videoParams)
                } else {
                    try {
                        // The stored PiP dimensions are overwritten with the current video size
                        // before buildPipParams receives videoParams.
                        pipParams.apply {
                            height = baseView.videoHeight
                            width = baseView.videoWidth
                        }

                        val activity = baseView.context.findActivity()

                        baseView.brightcoveMediaController.hide()

                        activity.enterPictureInPictureMode(
                            buildPipParams(
                                PipConfig(
                                    baseView.isPlaying,
                                    presenter.shouldTransferVideoHold,
                                    false
                                ),
                                baseView,
                                videoParams
                            )
                        )
                    } catch (e: IllegalStateException) {
                        // Only IllegalStateException is caught and sent to the presenter's error
                        // handler; any other exception propagates out of onClick.
                        presenter.errorHandler.report(e)
                    }
                }
            }

            else -> {
                val trackAdapter = target as n_2
                val player = baseVideoView as Player

                // If this command is not available, the click does nothing at all.
                if (player.isCommandAvailable(29)) {
                    val trackSelectionParameters = player.trackSelectionParameters
                        .buildUpon()
                    val trackInfo = owner as v_2
                    val selectedTracks: ImmutableList<Int> = ImmutableList.of(trackInfo.b)
                    val videoGroup = videoView as TrackGroup



                    // The override pins the group to the single index trackInfo.b and replaces any
                    // earlier override of that track type, and the type is re-enabled in case it
                    // was disabled.
                    player.trackSelectionParameters = trackSelectionParameters
                        .setOverrideForType(TrackSelectionOverride(videoGroup, selectedTracks))
                        .setTrackTypeDisabled(
                            trackInfo.a.mediaTrackGroup.type, false
                        )
                        .build()

                    val selectedTrack = trackInfo.c

                    // trackInfo.c is stored only when trackAdapter.f is 0, but W.dismiss() runs in
                    // every case that passed the command check.
                    if (trackAdapter.f == 0) {
                        trackAdapter.g.f.e[1] = selectedTrack
                    }

                    trackAdapter.e.W.dismiss()
                }
            }
        }
    }
}
