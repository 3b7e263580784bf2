/*
 * Serializable timeline payload made of a refresh value, the list of items and optional analytics,
 * compared and hashed by value; list equality checks elements in order.
 */
package app.timeline

import analytics.Analytics
import kotlinx.serialization.Serializable

@Serializable
class TimelineContent(
    val autoRefresh: Long = 0,
    val items: List<TimelineEventItem>,
    val analytics: Analytics? = null
) {
    /**
     * This items-only constructor sets autoRefresh to 9000 instead of the primary default of 0,
     * and leaves analytics null.
     */
    constructor(items: List<TimelineEventItem>) : this(9_000, items)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimelineContent) return false

        if (autoRefresh != other.autoRefresh) return false
        if (items != other.items) return false
        if (analytics != other.analytics) return false

        return true
    }

    override fun hashCode(): Int {
        var result = autoRefresh.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (analytics?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TimelineContent(autoRefresh=$autoRefresh, items=$items, analytics=$analytics)"
    }
}
