package app.url

/**
 * Scroll memory of a calendar carousel: the position to come back to and whether it is being
 * scrolled. A day tap resets the position.
 */
class CarouselState {
    @JvmField
    var scrollIndex: Int = 0

    @JvmField
    var scrollOffset: Int = 0

    var scrolling: Boolean = false
}
