package app.playback2

/** The kind of content a Conviva session reports (ConvivaParams.contentType), carried by name. */
enum class ContentType {
    LIVE,
    VOD,
}
