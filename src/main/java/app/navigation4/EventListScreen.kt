package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * title defaults to empty and analytics to null, so only url must be present when decoding.
 */
@Serializable(with = EventListScreenSerializer::class)
data class EventListScreen(val url: String, val title: String = "", override val analytics: Analytics? = null) : NavContent() {
    /** The serializer's form: [seen] must hold bit 0 (url); title and analytics take their defaults when absent. */
    internal constructor(seen: Int, url: String?, title: String?, analytics: Analytics?) : this(
        url.also { if (seen and 1 == 0) throwMissingFieldException(seen, 1, EventListScreenSerializer.descriptor) }!!,
        if (seen and 2 != 0) title!! else "",
        if (seen and 4 != 0) analytics else null,
    )
}
