package sessiondata

import session.NoOpSessionListener

/** The session data, reported to the session listener registered beside it. */
class SessionRepository(val sessionListener: NoOpSessionListener)
