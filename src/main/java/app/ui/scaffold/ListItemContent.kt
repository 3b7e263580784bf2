/*
 * Renders one row per index. It merges argument-change bits into dirty and skips work when the
 * skip test passes. Otherwise it wraps items[index] in an ActionHandler and passes that as the
 * click action to gn.e_2.i with the display settings.
 */
package app.ui.scaffold

import D.s0_2
import E.c_2
import J0.i0_2
import X.p_2
import app.sport.ui.SectionData

internal class ListItemContent(
    val items: List<SectionData>,
    val isSelectable: Boolean,
    val isExpanded: Boolean,
    val isEnabled: Boolean,
    val hapticFeedback: SelectionHandler,
    val listState: o.f_2,
    val palette: s0_2,
    val onItemClick: ((SectionData) -> Unit)?,
    val uriHandler: i0_2,
) : (c_2, Int, p_2, Int) -> Unit {
    override fun invoke(itemScope: c_2, index: Int, composer: p_2, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = dirty or (if (composer.f(itemScope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Mask 0x2db keeps bits 1, 2, 8, 16, 64, 128 and 512. Equality with 146 needs exactly 2,
        // 16 and 128 among them, for example after composer.f and composer.d both returned false
        // and changed carried 128.
        if ((dirty and 0x2db) == 146 && composer.z()) {
            composer.M()
        } else {
            val item = items[index]
            composer.T(-2041273653)
            val onClick = ActionHandler(item, onItemClick, uriHandler)
            gn.e_2.i(item, isSelectable, isExpanded, isEnabled, hapticFeedback, listState, palette, null, onClick, composer, 0)
            composer.q(false)
        }
    }
}
