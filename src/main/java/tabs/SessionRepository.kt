package tabs

/** The page session the root shell hands to its screens. */
class SessionRepository
