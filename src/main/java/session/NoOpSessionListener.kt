package session

/** The session listener that does nothing; the session repository is built with it. */
class NoOpSessionListener
