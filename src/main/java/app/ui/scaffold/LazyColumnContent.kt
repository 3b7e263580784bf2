/*
 * Acts as the content callback for a list scope. It runs the optional header on the scope first,
 * then calls scope.Y with the item count, an ItemKeyLambda over the items and a ListItemContent
 * built from this object's settings.
 */
package app.ui.scaffold

import D.s0_2
import E.h_2
import J0.i0_2
import app.compose.flow.ItemKeyLambda
import app.sport.ui.SectionData

internal class LazyColumnContent(
    val header: (h_2.() -> Unit)?,
    val items: gn.b_2<SectionData>,
    val isSelectable: Boolean,
    val isExpanded: Boolean,
    val isEnabled: Boolean,
    val hapticFeedback: SelectionHandler,
    val listState: o.f_2,
    val palette: s0_2,
    val itemContent: ((SectionData) -> Unit)?,
    val uriHandler: i0_2,
) : (h_2) -> Unit {
    override fun invoke(scope: h_2) {
        header?.invoke(scope)
        // ListItemContent receives the same list whose size is passed here, and itemContent
        // becomes its onItemClick.
        scope.Y(
            items.size,
            null,
            ItemKeyLambda(7, items),
            f0.b_2(
                -632812321,
                ListItemContent(
                    items,
                    isSelectable = isSelectable,
                    isExpanded = isExpanded,
                    isEnabled = isEnabled,
                    hapticFeedback = hapticFeedback,
                    listState = listState,
                    palette = palette,
                    onItemClick = itemContent,
                    uriHandler = uriHandler,
                ),
                true,
            ),
        )
    }
}
