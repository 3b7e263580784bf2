package app.bravolia

import X.p_2
import com.sky.sport.common.domain.screen.Component
import tiles.PositionChangeIndicator

// Draws the position change indicator in the given color.
class PositionChangeLambda(
    @JvmField val color: Long,
) : (Component.TallaLor.PositionChange, p_2, Int) -> Unit {

    override fun invoke(position: Component.TallaLor.PositionChange, composer: p_2, changed: Int) {
        // Forwards only the position's bits (changed and 0xe). There is no skip check here.
        PositionChangeIndicator.show(position, color, null, composer, changed and 0xe, 4)
    }
}
