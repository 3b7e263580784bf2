/*
 * Forwards every click to the video view's handleClick with the item given at construction,
 * whatever the value of x.
 */
package app.drm

import android.view.View
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams as PlaybackItem
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView

class VideoClickListener(
    val videoView: SkyBrightcoveVideoView,
    val videoParams: PlaybackItem,
    val x: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (x) {
            0 -> videoView.handleClick(videoParams)
            else -> videoView.handleClick(videoParams)
        }
    }
}
