package player

import ads.AdInfo
import app.drm.CustomControlsParams
import app.playback2.VideoAuthRequestParams
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import cues.CueInfo

/**
 * One video for the player: the player account, its controls, how the stream is authorised
 * ([videoAuthType] with [videoAuthRequestParams]), the ad option, the range to play and the
 * analytics metadata.
 */
data class PlaybackItem(
    val brightCoveId: String,
    val customControlsParams: CustomControlsParams,
    val videoAuthType: PlaybackType,
    val skyVideoType: String,
    val videoAuthRequestParams: VideoAuthRequestParams,
    val adOption: AdInfo,
    val playbackRange: PlaybackRange,
    val videoIxreNo: CueInfo,
    val cueSettings: String? = null,
    val videoType: String? = null,
)
