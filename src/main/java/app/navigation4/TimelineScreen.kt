package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable

/**
 * analytics defaults to null, so input without it still decodes.
 */
@Serializable
data class TimelineScreen(
    val url: String,
    override val analytics: Analytics? = null,
) : NavContent()
