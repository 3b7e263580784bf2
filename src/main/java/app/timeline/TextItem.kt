/*
 * A serializable timeline event holding a headline and accessibility text. Display time,
 * description and badge URL are optional and become null when the input omits them.
 */
package app.timeline

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("timeline-event-item")
data class TextItem(
    override val uniqueId: String,
    val displayTime: String? = null,
    val headline: String,
    val contentDescription: String,
    val description: String? = null,
    val badgeUrl: String? = null,
) : TimelineEventItem() {
    /**
     * Prints with the prefix Text instead of the class name.
     */
    override fun toString(): String =
        "Text(uniqueId=$uniqueId, displayTime=$displayTime, headline=$headline, " +
            "contentDescription=$contentDescription, description=$description, badgeUrl=$badgeUrl)"
}
