/*
 * Acts as a one-argument callback for a SkyBrightcoveVideoView, with kind choosing the behaviour:
 * 0 loads a received Video into the player, 1 turns a Throwable into an error state and reports
 * it, and any other value refreshes the view once a playback item arrives. Each branch casts its
 * argument, so an argument of the wrong type throws ClassCastException. Every branch returns Unit.
 */
package playerview

import com.brightcove.player.model.Video
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import app.error.ConnectionError
import app.error.DefaultError
import app.error.GeoRestrictedError
import app.error.InvalidTokenError
import app.error.SubscriptionRequiredError
import exceptions.AuthException
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams as PlaybackItem
import reports.ErrorReport

class VideoViewCallback(
    val view: SkyBrightcoveVideoView,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        val a = Unit
        val view = view
        when (kind) {
            0 -> {
                val video = p0 as Video
                val videoView = view.videoView
                val currentVideo = videoView.currentVideo
                // The player is cleared only when the reference ids differ, so the same video
                // delivered again is added without clearing; with nothing loaded the safe call
                // yields null, which differs from any non-null id.
                if (currentVideo?.referenceId != video.referenceId) {
                    videoView.clear()
                }
                videoView.add(video)
                // Playback starts only when the current item asks for autoplay; otherwise the
                // video stays loaded but idle.
                if (view.currentItem.autoPlay) {
                    videoView.start()
                }
            }
            1 -> {
                val it = p0 as Throwable
                // Offline, every throwable maps to ConnectionError. Unknown AuthException codes,
                // and a null mapper result, become DefaultError.
                val state = if (view.connectivity.isConnected()) {
                    val errorMapper = view.errorMapper
                    when (it) {
                        is AuthException -> {
                            when (it.code) {
                                "AUTH_4011" -> SubscriptionRequiredError()
                                "AUTH_4013" -> GeoRestrictedError()
                                "AUTH_4010" -> GeoRestrictedError()
                                "AUTH_4002" -> InvalidTokenError()
                                "AUTH_4001" -> InvalidTokenError()
                                "AUTH_4014" -> InvalidTokenError()
                                "AUTH_4000" -> InvalidTokenError()
                                else -> DefaultError()
                            }
                        }
                        else -> errorMapper.map("", it.message ?: "", it.cause)
                    } ?: DefaultError()
                } else {
                    ConnectionError()
                }
                // The original throwable is reported before the mapped state is applied, so the
                // report keeps the real cause even when the state fell back to DefaultError.
                view.errorListener?.onError(1, ErrorReport(view.errorContext, it).build())
                view.handleError(state)
            }
            else -> {
                // The cast only checks the argument's type; its value is unused, and refresh works
                // from the view's own state.
                p0 as PlaybackItem
                view.refresh()
            }
        }
        return a
    }
}
