package app.tallalor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.screen.Component
import tiles.PositionChangeIndicator

/** The position-change arrow of the standings rows. */
object PositionChangeComposables {
    /** The arrow for [position] in [color] (ARGB); nothing when the position stayed. */
    @JvmStatic
    @Composable
    fun PositionChangeIndicator(position: Component.TallaLor.PositionChange, color: Long, modifier: Modifier = Modifier) {
        PositionChangeIndicator.show(position, color, modifier)
    }
}
