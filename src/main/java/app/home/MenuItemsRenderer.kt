/*
 * Supplies the item content for a list of menu sections. Given an index, it draws items[index] as
 * a MenuSectionCard, and draws the footer once after the last section. The click callback is kept
 * in the composer's remembered slot and is rebuilt only when itemMapper or onFirst change. The
 * whole item is skipped when neither the index nor the parent's change bits mark it dirty.
 */
package app.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import callbacks.MenuCallbacks

import footer.FooterState

import mapping.ItemMapper

import menu.MenuSection
import menu.MenuState

import screens.ScreenStateHolder

import ui.MenuFooter
import ui.MenuSectionCard

import app.tracking.events.AnalyticsViewModel

class MenuItemsRenderer(
    private val items: List<MenuSection>,
    private val enabled: Boolean,
    private val analytics: AnalyticsViewModel,
    private val screenState: ScreenStateHolder,
    private val navState: MenuState,
    private val itemMapper: ItemMapper,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val footer: FooterState,
    private val listState: MutableState<Any?>
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // If the caller left the index bits unset, they are filled from composer.changed(index).
        // For example, changed = 0 with a new index gives dirty = 32, and an unchanged index gives
        // 16.
        val dirty = if ((changed and 0x30) == 0) {
            changed or (if (composer.changed(index)) 32 else 16)
        } else {
            changed
        }
        // With dirty = 16 and the other masked bits clear, the result is 16, not 144, so the item
        // is composed even when skipping is possible.
        if ((dirty and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index must lie within items, or this lookup throws.
            val content = items[index]
            val currentRoute = navState.selectedItem.id
            composer.startReplaceGroup(1011327908)
            val invalid = composer.changedInstance(itemMapper) or composer.changed(onFirst)
            // On the first composition the slot holds Composer.Empty, so a callback is created and
            // stored.
            var onItemClick = composer.rememberedValue()
            if (invalid || onItemClick === Composer.Empty) {
                onItemClick = MenuCallbacks(itemMapper, listState, onFirst, 7)
                composer.updateRememberedValue(onItemClick)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            MenuSectionCard(
                content,
                enabled,
                analytics,
                screenState,
                currentRoute,
                onItemClick as (Any?) -> Unit,
                onSecond,
                composer,
                4608
            )
            // With an empty list no index is ever passed, so the footer is not drawn.
            if (index == items.lastIndex) {
                MenuFooter(footer, composer, 0)
            }
        }
        return Unit
    }
}
