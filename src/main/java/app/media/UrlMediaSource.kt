package app.media

import P7.l
import X2.a_2
import X2.z_2
import android.net.Uri

abstract class UrlMediaSource(final override val url: String) : SourceProvider {
    /**
     * Final and in fixed order: the factory is built first, then passed to createMediaSource,
     * which subclasses may override.
     */
    final override fun getMediaSource(request: MediaRequest): a_2 {
        val factory = createFactory(request)
        return createMediaSource(factory, request)
    }

    open fun createMediaSource(factory: z_2, request: MediaRequest): a_2 {
        val mediaItemBuilder = l(5)
        applyUri(mediaItemBuilder)
        return factory.b(mediaItemBuilder.c())
    }

    /**
     * Open, so subclasses may change how the url reaches the builder; url itself stays final.
     */
    open fun applyUri(mediaItemBuilder: l) {
        mediaItemBuilder.a = Uri.parse(url)
    }

    abstract fun createFactory(request: MediaRequest): z_2
}
