package clock

/** The clock a playback session keeps its time by (app.playback3.PlaybackSession.playbackClock). */
class PlaybackClock
