package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable

/**
 * title defaults to empty and analytics to null, so only url must be present when decoding.
 */
@Serializable
data class EventListScreen(val url: String, val title: String = "", override val analytics: Analytics? = null) : NavContent()
