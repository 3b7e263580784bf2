package settings

/** The settings a playback session is built with (app.playback3.PlaybackSession.settings). */
class PlaybackSettings
