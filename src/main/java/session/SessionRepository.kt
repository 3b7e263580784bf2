package session

/**
 * The session repository MainActivity looks up (app.main.setup.ActivityServiceLookup, index 0). No
 * file of the app calls a member of it, so it declares none.
 */
class SessionRepository
