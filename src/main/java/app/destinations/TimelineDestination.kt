package app.destinations

import android.net.Uri

/** The event centre's timeline tab; url is the timeline the tab shows. */
object TimelineDestination {
    const val route: String = "timeline?url={url}"

    /** The route to the timeline at [url]. */
    fun routeFor(url: String): String = "timeline?url=${Uri.encode(url)}"
}
