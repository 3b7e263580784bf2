package dvr

/** The DVR (seek-back) window of a playback session; one of the parts app.di7.DefinitionFactory(28) builds an app.player.session.PlayerSession from. */
interface DvrMultiplex
