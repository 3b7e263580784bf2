package app.carousel

import com.sky.sport.common.domain.screen.Component

/** What a carousel row reports to its screen. */
sealed interface CarouselRowIntent {
    /** The item at index was shown in the row (sent once per item while it stays composed). */
    data class ItemShown(val index: Int, val component: Component) : CarouselRowIntent
}
