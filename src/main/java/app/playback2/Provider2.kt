package app.playback2

/** Who provides the user's account, as sent with a video token request. */
enum class Provider2 {
    SKY,
    VIRGIN_MEDIA,
}
