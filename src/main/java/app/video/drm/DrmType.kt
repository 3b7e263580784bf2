package app.video.drm

/** The DRM systems a protected stream can use. */
enum class DrmType {
    WIDEVINE,
    PLAYREADY,
}
