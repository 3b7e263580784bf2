/*
 * Builds players wired to the owner's player and stream selection, and maps stream URLs to paths.
 */
package app.playback

import android.net.Uri

private class MediaSourceFactory(
    private val owner: PlaybackOwner
) : PlayerFactory, PathResolver {

    override fun createPlayer(): TemplatePage =
        MediaSource(
            controls = MediaControls(owner.player),
            streamSelection = owner.streamSelection
        )

    /**
     * Null when the mapper returns no Uri or the Uri has no path.
     */
    override operator fun get(streamUrl: String): String? =
        (owner.urlMapper as UrlMapper).toUri(streamUrl)?.path
}
