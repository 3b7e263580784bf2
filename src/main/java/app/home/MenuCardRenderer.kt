/*
 * Renders one menu section as the body of a card. invoke acts as a three-argument composable
 * lambda: it skips when the composer reports nothing changed, otherwise it runs content. content
 * places the visible actions in a Column, one MenuActionRow each, with a faint divider between
 * rows.
 */
package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import components.HorizontalLine

import menu.CustomAction
import menu.MenuAction
import menu.MenuSection
import menu.ScreenDetail
import menu.SystemAction
import menu.SystemActionType

import screens.ScreenStateHolder

import theme.LocalAppTheme

import ui.MenuActionRow

import app.tracking.events.AnalyticsViewModel

class MenuCardRenderer(
    private val menu: MenuSection,
    private val enabled: Boolean,
    private val analytics: AnalyticsViewModel,
    private val screenState: ScreenStateHolder,
    private val label: String,
    private val onAction: (ScreenDetail) -> Unit,
    private val onOpen: () -> Unit
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // p2 is the composer and p3 the change bits; p1 is not read.
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // For example, changed = 16 gives 16 and 0x11 = 16, so a skipping composer jumps to the
        // group end. With changed = 17 the result is 17, and the card is composed.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The card's column, as a composable lambda run with the card's composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    private val content: @Composable () -> Unit = { Column { Content() } }

    @Composable
    private fun ColumnScope.Content() {
        val modifier = Modifier
        // Which actions show depends on enabled. When enabled is true, Login and Register are
        // hidden and subscription management is shown; when false, the reverse.
        val items = menu.actions.filter { action: MenuAction ->
            when (action) {
                is SystemAction -> when (action.type) {
                    // A system action with no type is never shown.
                    null -> false
                    SystemActionType.Login,
                    SystemActionType.Register -> !enabled
                    SystemActionType.OpenWebSubscriptionManagement -> enabled
                    // Data preference and every custom action are always hidden here.
                    SystemActionType.SetDataPreference -> false
                    else -> true
                }
                is CustomAction -> false
                else -> true
            }
        }
        items.forEachIndexed { index, action ->
            MenuActionRow(action, analytics, screenState, label, onAction, onOpen, null, null)
            // Dividers go only between rows. With three items, they follow indexes 0 and 1 but not
            // 2.
            if (index < items.lastIndex) {
                HorizontalLine(
                    modifier.padding(horizontal = 16.dp),
                    color = LocalAppTheme.current.colors.contentColor.copy(alpha = 0.08f),
                )
            }
        }
    }
}
