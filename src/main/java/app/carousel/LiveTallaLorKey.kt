package app.carousel

import com.sky.sport.common.domain.screen.Component

/** Names a live-event tile of a screen for its viewed marker: equal tiles give equal keys. */
data class LiveTallaLorKey(val tile: Component.LiveTallaLor)
