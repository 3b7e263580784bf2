package video.analytics

/** The user's analytics consent as the player's reporting carries it (sent by name). */
enum class ConsentState {
    OPT_IN,
    OPT_OUT,
}
