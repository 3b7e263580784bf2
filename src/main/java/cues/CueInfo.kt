package cues

import video.analytics.VideoIxreNo

/** A playback's analytics metadata together with its cue settings. */
data class CueInfo(
    val videoIxreNo: VideoIxreNo,
    val cueSettings: CueSettings,
)
