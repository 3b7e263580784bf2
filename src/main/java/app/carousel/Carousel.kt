package app.carousel

import com.sky.sport.common.domain.screen.Component

/** A carousel tile the user selected: the tile and its position in the row. */
data class Carousel(val tile: Component, val index: Int)
