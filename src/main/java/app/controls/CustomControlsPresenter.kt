package app.controls

import com.brightcove.player.view.BaseVideoView

/**
 * Presenter of the inline player's custom controls: the two control actions on the video view, the
 * share text, whether the video is handed over to picture-in-picture, the Adobe pause tracker and
 * where control errors are reported.
 */
class CustomControlsPresenter(
    private val primaryAction: (BaseVideoView) -> Unit,
    private val secondaryAction: (BaseVideoView) -> Unit,
    val shareTitle: String = "",
    val shareLink: String = "",
    val shouldTransferVideoHold: Boolean = false,
    val tracker: Tracker = Tracker(null),
    val errorHandler: ErrorHandler = ErrorHandler { },
) {
    /** The media events already sent to [mediaTracker], so a repeated pause is sent once. */
    class Tracker(val mediaTracker: Any?) {
        val trackedEvents: MutableList<String> = mutableListOf()
    }

    fun interface ErrorHandler {
        fun report(error: Throwable)
    }

    fun handlePrimaryAction(videoView: BaseVideoView) = primaryAction(videoView)

    fun handleSecondaryAction(videoView: BaseVideoView) = secondaryAction(videoView)
}
