package app.video

/** What the inline player reports on its video event bus (app.video.events.videoEventBus). */
enum class TrackingEvent { SHARE_BUTTON_PRESSED }
