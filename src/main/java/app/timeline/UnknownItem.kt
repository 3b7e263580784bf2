/*
 * A fallback timeline item that holds only a type string and is registered under its own explicit
 * serial name.
 */
package app.timeline

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sky.sport.welvazo.domain.timeline.TimelineEventItem.Unknown")
data class UnknownItem(val type: String) : TimelineEventItem() {
    override fun toString(): String = "Unknown(type=$type)"
}
