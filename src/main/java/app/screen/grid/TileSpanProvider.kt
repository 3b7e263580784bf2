/*
 * Chooses each lazy grid item's span: advertisement tiles and full-width components take tileSpan,
 * and all others take fallbackSpan.
 */
package app.screen.grid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.sky.sport.common.domain.screen.Component

class TileSpanProvider(
    private val tileSpan: Int,
    private val fallbackSpan: Int
) : (LazyGridItemSpanScope, Int, Component) -> Any {

    override fun invoke(v: LazyGridItemSpanScope, index: Int, item: Component): Any {
        // A fallbackSpan of 0 becomes 1, so with (4, 0) ordinary items span 1 and with (4, 2) they
        // span 2.
        val span = when {
            item is Component.AdvertisementTile -> tileSpan
            item.isFullWidthInGrid -> tileSpan
            else -> if (fallbackSpan == 0) 1 else fallbackSpan
        }
        return GridItemSpan(span)
    }
}
