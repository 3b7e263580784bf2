/*
 * Builds a Media3 MediaSource from a URL. getMediaSource asks the subclass for a factory, then
 * createMediaSource turns a MediaItem, whose URI comes from applyUri, into the source. Subclasses
 * can override either step.
 */
package app.media

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import android.net.Uri

abstract class UrlMediaSource(final override val url: String) : SourceProvider {
    final override fun getMediaSource(request: MediaRequest): MediaSource {
        val factory = createFactory(request)
        return createMediaSource(factory, request)
    }

    open fun createMediaSource(factory: MediaSource.Factory, request: MediaRequest): MediaSource {
        val mediaItemBuilder = MediaItem.Builder()
        applyUri(mediaItemBuilder)
        return factory.createMediaSource(mediaItemBuilder.build())
    }

    open fun applyUri(mediaItemBuilder: MediaItem.Builder) {
        mediaItemBuilder.setUri(Uri.parse(url))
    }

    abstract fun createFactory(request: MediaRequest): MediaSource.Factory
}
