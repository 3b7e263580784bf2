package player

/** The player's kind of video, live or on demand; [value] is what a playback item carries. */
enum class SkyVideoType(val value: String) {
    SKY_LIVE("SKY_LIVE"),
    SKY_VOD_V2("SKY_VOD_V2"),
}
