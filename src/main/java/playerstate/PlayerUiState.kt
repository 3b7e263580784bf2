package playerstate

/** What the player screen shows; progress is the playback position. */
data class PlayerUiState(val progress: PlaybackProgress = PlaybackProgress())
