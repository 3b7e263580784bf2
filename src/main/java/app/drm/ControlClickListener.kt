/*
 * Routes a click to the presenter's primary action when mode is 0 and to its secondary action for
 * any other mode, always passing the stored video view.
 */
package app.drm

import android.view.View
import app.controls.CustomControlsPresenter
import com.brightcove.player.view.BaseVideoView

class ControlClickListener(
    val presenter: CustomControlsPresenter,
    val baseVideoView: BaseVideoView,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> presenter.handlePrimaryAction(baseVideoView)
            else -> presenter.handleSecondaryAction(baseVideoView)
        }
    }
}
