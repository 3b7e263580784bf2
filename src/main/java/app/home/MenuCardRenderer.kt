package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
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
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // 16 means bit 0x10 set and bit 0x1 clear. With a skipping composer the card then emits
        // nothing.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val i1 = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materializeModifier(modifier)
        val factory = ComposeUiNode.Constructor
        // Emits the column's layout node.
        composer.startReusableNode()
        // A new node is created only while inserting. Otherwise the node already in place is
        // reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is pushed to the node only when first inserted or when it differs from the
        // remembered value.
        if (composer.inserting || composer.rememberedValue() != i1) {
            composer.updateRememberedValue(i1)
            composer.apply(i1, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        // Login and Register show only when not enabled, and subscription management only when
        // enabled. Data preference, untyped system and custom actions never show.
        val items = menu.actions.filter { action: MenuAction ->
            when (action) {
                is SystemAction -> when (action.type) {
                    null -> false
                    SystemActionType.Login,
                    SystemActionType.Register -> !enabled
                    SystemActionType.OpenWebSubscriptionManagement -> enabled
                    SystemActionType.SetDataPreference -> false
                    else -> true
                }
                is CustomAction -> false
                else -> true
            }
        }
        composer.startReplaceGroup(-2098455492)
        items.forEachIndexed { index, action ->
            MenuActionRow(action, analytics, screenState, label, onAction, onOpen, null, null, composer, 576)
            composer.startReplaceGroup(-2098443447)
            // Dividers go only between rows, so 3 rows get 2 lines and a single row gets none.
            if (index < items.lastIndex) {
                HorizontalLine(
                    modifier.padding(horizontal = 16.dp),
                    0.0f,
                    composer.consume(LocalAppTheme).colors.contentColor.copy(alpha = 0.08f),
                    composer,
                    6,
                    2
                )
            }
            composer.endReplaceGroup()
        }
        composer.endReplaceGroup()
        // This closes the node opened by startReusableNode. Every path past the skip check must
        // reach it.
        composer.endNode()
    }
}
