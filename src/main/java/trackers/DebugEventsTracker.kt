package trackers

/** Tracks a playback session's debug events; one of the parts app.di7.DefinitionFactory(28) builds an app.player.session.PlayerSession from. */
interface DebugEventsTracker
