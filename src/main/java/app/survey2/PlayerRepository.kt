package app.survey2

import app.config.remote.ConfigApiClient
import app.config.remote.ConfigRepository

/** The survey's config source: the app config [store] and the url it is fetched from. */
class PlayerRepository(val store: ConfigRepository, val urlSource: ConfigApiClient)
