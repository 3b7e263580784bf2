package app.ixreno

/** Whether a stream is live or on demand. */
enum class StreamKind { LIVE, VOD }
