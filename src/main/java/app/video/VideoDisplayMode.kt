package app.video

/** How a full-screen video is requested: manifest authentication (DEFAULT) or a token (ALTERNATE). */
enum class VideoDisplayMode {
    DEFAULT,
    ALTERNATE,
}
