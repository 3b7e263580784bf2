package monitor

import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import video.PlayerEvent

/** A change of the player's state: what happened, to which video. */
data class PlayerStateChange(val event: PlayerEvent, val videoParams: VideoParams)
