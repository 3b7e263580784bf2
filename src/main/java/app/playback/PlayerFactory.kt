package app.playback

import android.net.Uri

/** Makes the page the player is shown in. */
interface PlayerFactory {
    fun createPlayer(): TemplatePage
}

/** Gives the path of a stream url, or null when the url has none. */
interface PathResolver {
    operator fun get(streamUrl: String): String?
}

/** A page made by a [PlayerFactory]. */
interface TemplatePage

/** Turns a stream url into the address the player reads. */
fun interface UrlMapper {
    fun toUri(streamUrl: String): Uri?
}
