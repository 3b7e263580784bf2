package lib.video.entitlements.core

import com.welravel.sportnews.feature.java_script.model.Widget
import com.welravel.sportnews.network.model.video.Video

/** Makes the [Video] an entitlement check reads from a page's video widget. */
class VideoFactory {
    fun createVideo(widget: Widget): Video = Video(
        assetId = widget.assetId,
        originatorHandle = widget.originatorHandle,
        originatorId = widget.originatorId,
        clipType = widget.clipType,
        competition = widget.competition,
        sportCategory = widget.sportCategory,
        sensitive = widget.sensitive == true,
    )
}
