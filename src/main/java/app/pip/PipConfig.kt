package app.pip

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational
import app.player.PipCompat
import app.player.createPipAction
import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

/** How the inline player enters picture in picture: whether it is playing, whether the video is handed over seamlessly, and whether PiP starts by itself when the user leaves. */
data class PipConfig(
    val isPlaying: Boolean,
    val transferVideo: Boolean,
    val autoEnter: Boolean
)

/**
 * The picture-in-picture parameters for [videoParams] shown in [videoView]: the video's aspect
 * ratio (its pipDimensions), a play or pause control (whichever the player is not doing) and a
 * close control, both broadcast to app.effects.ControlReceiver ("broadcast_control": 1 toggles,
 * 2 stops).
 */
fun buildPipParams(config: PipConfig, videoView: BaseVideoView, videoParams: VideoParams): PictureInPictureParams {
    val context = videoView.context
    val toggle = if (config.isPlaying) {
        createPipAction(android.R.drawable.ic_media_pause, "Pause", 1, 1, context)
    } else {
        createPipAction(android.R.drawable.ic_media_play, "Play", 1, 1, context)
    }
    val close = createPipAction(android.R.drawable.ic_menu_close_clear_cancel, "Close", 2, 2, context)
    val builder = PictureInPictureParams.Builder()
        .setAspectRatio(Rational(videoParams.pipDimensions.width, videoParams.pipDimensions.height))
        .setActions(listOf(toggle, close))
    if (Build.VERSION.SDK_INT >= 31) {
        if (config.autoEnter) PipCompat.enableAutoEnter(builder)
        if (config.transferVideo) PipCompat.enableSeamlessResize(builder)
    }
    return builder.build()
}
