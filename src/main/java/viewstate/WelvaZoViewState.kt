package viewstate

import analytics.Analytics
import kotlinx.serialization.json.JsonElement

/** What the event-centre screen opens with, taken from the event-centre link that was clicked. */
data class WelvaZoViewState(
    val title: String,
    val channelId: String,
    val channelName: String,
    val convivaProfileId: String?,
    val theme: JsonElement?,
    val content: JsonElement?,
    val pipInternalEnabled: Boolean,
    val pipExternalEnabled: Boolean,
    val analytics: Analytics?,
)
