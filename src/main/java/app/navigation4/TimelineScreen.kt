package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable

/**
 * analytics defaults to null, so input without it still decodes.
 */
@Serializable(with = TimelineScreenSerializer::class)
data class TimelineScreen(
    val url: String,
    override val analytics: Analytics? = null,
) : NavContent() {
    /** The serializer's form: bit 1 of [mask0] tells whether analytics was read. */
    internal constructor(mask0: Int, url: String, analytics: Analytics?) :
        this(url, if (mask0 and 2 != 0) analytics else null)
}
