package session

import app.config2.SessionListener

/** The session's [territory] and app [versionName], with the [listener] told of its changes (app.di6.ModuleFactory(10, 11)). */
class SessionInfo(val territory: String, val versionName: String, val listener: SessionListener)
