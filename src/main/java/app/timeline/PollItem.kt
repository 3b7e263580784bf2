/*
 * A serializable timeline event for a poll, carrying headline, description, accessibility text,
 * significance, an optional destination, an icon and analytics data.
 */
package app.timeline

import analytics.Analytics
import kotlinx.serialization.Serializable

@Serializable
data class PollItem(
    override val uniqueId: String,
    val headline: String,
    val description: String,
    val contentDescription: String,
    val significance: Significance,
    val destination: String?,
    val iconUrl: Icon,
    val analytics: Analytics,
) : TimelineEventItem() {
    /**
     * Builds a poll entry with fixed values: id "0", headline "Poll Open", high significance and
     * destination "polls". Only the icon and analytics are supplied by the caller.
     */
    constructor(iconUrl: Icon, analytics: Analytics) : this(
        "0",
        "Poll Open",
        "Rate the players",
        "",
        Significance.High,
        "polls",
        iconUrl,
        analytics,
    )

    /**
     * Replaces the generated data-class text so the printed prefix is Poll.
     */
    override fun toString(): String =
        "Poll(uniqueId=$uniqueId, headline=$headline, description=$description, " +
            "contentDescription=$contentDescription, significance=$significance, destination=$destination, " +
            "iconUrl=$iconUrl, analytics=$analytics)"
}
