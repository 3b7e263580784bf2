package session

/** The signed-in session the root shell hands to its screens. */
class SessionManager
