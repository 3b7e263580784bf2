package app.timeline

import kotlinx.serialization.Serializable

/** One entry of a live event's timeline: text, clip, poll or an unknown type. */
@Serializable
sealed class TimelineEventItem {
    /** The entry's id; an unknown entry has none. */
    open val uniqueId: String? get() = null
}

/** How prominently a timeline entry is shown. */
@Serializable
enum class Significance { High }
