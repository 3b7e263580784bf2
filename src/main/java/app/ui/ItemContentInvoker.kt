/*
 * Adapts a three-argument item provider to a lazy grid. Kind 0 acts as a composable content lambda
 * that hands the whole items list to the provider. Any other kind acts as a span callback that
 * looks up one item by index and rebuilds the GridItemSpan the provider returns.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composer
import java.util.ArrayList

class ItemContentInvoker(
    val itemProvider: Function3<Any?, Any?, Any?, Any?>,
    val items: ArrayList<Any?>,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind == 0) {
            val composer = p1 as Composer
            // When the low two bits of the changed mask equal 2 and the composer is skipping, the
            // group is skipped instead of calling the provider.
            if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Content mode always passes index 0 together with the full list.
                val index = 0
                itemProvider.invoke(items, composer, index)
            }
            return Unit
        } else {
            val scope = p1 as LazyGridItemSpanScope
            val index = (p2 as Number).toInt()
            // An index outside items throws IndexOutOfBoundsException before the provider is
            // reached.
            val item = items[index]
            val itemId = itemProvider.invoke(scope, index, item) as GridItemSpan
            // Returns a new GridItemSpan with the same packed value (the public GridItemSpan(Int) packs
            // the line span it is given).
            return GridItemSpan(itemId.currentLineSpan)
        }
    }
}
