package app.destinations

import android.net.Uri

/** The event centre's live-streams tab; url is the stream list the tab shows. */
object SoldaVanDestination {
    const val route: String = "solda_van?url={url}"

    /** The route to the live streams at [url]. */
    fun routeFor(url: String): String = "solda_van?url=${Uri.encode(url)}"
}
