package app.media

import androidx.media3.exoplayer.source.MediaSource

/** Gives the player a media source for the stream at [url]. */
interface SourceProvider {
    val url: String

    fun getMediaSource(request: MediaRequest): MediaSource
}
