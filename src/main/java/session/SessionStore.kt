package session

/** The web content graph's session store. */
class SessionStore
