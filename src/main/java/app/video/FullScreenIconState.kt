package app.video

/** How the player's controls show the full-screen icon; HIDDEN leaves it out. */
enum class FullScreenIconState {
    HIDDEN,
}
