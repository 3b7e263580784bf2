package viewstate

/** The player's state as the timeline player view model reports it (PlayerEventHandler sets it). */
enum class Frame {
    STOPPED,
    PLAYING,
    PAUSED,
    AD_PLAYING,
    AD_COMPLETED,
    ERROR,
}
