/*
 * Runs deferred view work: kind 0 marks the player container important for accessibility and moves
 * accessibility focus to the video view, while any other kind binds the player controller to the
 * video view.
 */
package playerview

import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView

class VideoViewRunnable(
    val view: SkyBrightcoveVideoView,
    val kind: Int,
) : Runnable {
    override fun run() {
        val view = view
        when (kind) {
            0 -> {
                view.playerContainer.importantForAccessibility = 1
                // 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED.
                view.videoView.sendAccessibilityEvent(8)
            }
            else -> {
                view.playerController.bind(view.videoView)
            }
        }
    }
}
