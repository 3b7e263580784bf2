package app.bravolia

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.screen.Component
import tiles.PositionChangeIndicator

// Draws the position change indicator in the given color.
class PositionChangeLambda(
    @JvmField val color: Long,
) {

    @Composable
    operator fun invoke(position: Component.TallaLor.PositionChange) {
        // There is no skip check here.
        PositionChangeIndicator.show(position, color)
    }
}
