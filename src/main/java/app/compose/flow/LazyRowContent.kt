/*
 * Registers a lazy list's items through a single call to Y on the received scope, choosing day or
 * month content by kind. Both branches pass the item count and an ItemKeyAdapter built from a
 * KeySelector and the items. They also pass an ItemKeyLambda of kind 0 or 1 and a LazyItemContent
 * of the same kind wrapped by f0.b_2. Only the selector and adapter numbers and the resolver type
 * differ between them.
 */
package app.compose.flow

import app.compose.keys.ItemKeyAdapter
import app.compose.keys.KeySelector
import app.url.DateUrlResolver
import app.url.MonthUrlResolver
import app.url.UrlResolver

class LazyRowContent(
    private val items:     h0.q_2<*>,
    private val state:     UrlResolver,
    private val listState: E.E_2,
    private val extra:     Int,
    private val selection: X.a0_2,
    private val modifier:  j0.p_2,
    private val kind:      Int,
) : (E.h_2) -> Unit {
    override fun invoke(it: E.h_2) {
        // The resolver cast must match kind: kind 0 needs a DateUrlResolver and any other kind a
        // MonthUrlResolver, otherwise the cast throws.
        if (kind == 0) {
            val keySelector = KeySelector(11)
            it.Y(
                items.size,
                ItemKeyAdapter(7, keySelector, items),
                ItemKeyLambda(0, items),
                f0.b_2(
                    -1091073711, LazyItemContent(
                        items,
                        state as DateUrlResolver,
                        listState,
                        extra,
                        selection,
                        modifier,
                        0
                    ), true
                )
            )
        } else {
            val keySelector = KeySelector(12)
            it.Y(
                items.size,
                ItemKeyAdapter(8, keySelector, items),
                ItemKeyLambda(1, items),
                f0.b_2(
                    -1091073711, LazyItemContent(
                        items,
                        state as MonthUrlResolver,
                        listState,
                        extra,
                        selection,
                        modifier,
                        1
                    ), true
                )
            )
        }
    }
}
