package app.streaming.domain

import app.logging.ErrorLogger
import remoteconfig.RemoteConfigSource

/** The kept remote config values and where a failure to clear them is reported. */
class AppConfigStore(
    val reporter: ErrorLogger,
    val storage: RemoteConfigSource,
)
