/*
 * Gives every lazy grid item the same span, spanCount, whatever scope, index or component it is
 * asked about.
 */
package app.screen.grid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.sky.sport.common.domain.screen.Component

class FixedSpanProvider(private val spanCount: Int) : (LazyGridItemSpanScope, Int, Component) -> Any {
    override fun invoke(v: LazyGridItemSpanScope, index: Int, item: Component): Any =
        GridItemSpan(spanCount)
}
