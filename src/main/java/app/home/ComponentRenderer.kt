/*
 * One callback type that does two jobs, chosen by kind, which also decides how the untyped state,
 * navigator and actions are cast. With kind 0 it receives a clicked entity component and passes
 * button or icon-button clicks to handleEntityButtonClick. Any other kind treats its argument as a
 * LazyListScope and emits one chip per entry of the ChipItems state.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import app.navigation6.AnalyticsTracker
import app.chips.ChipItems
import app.chips.ChipListContent
import app.navigation4.ChipNavItem
import app.preferences.rail.RowItemKeyProvider
import app.theme2.ColorScheme
import app.shared.ButtonState
import com.sky.sport.common.domain.screen.Component

class ComponentRenderer(
    private val state: Any?,
    private val navigator: Any?,
    private val actions: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Entity item click: only buttons and icon buttons react.
            0 -> {
                val component = value as Component
                val buttonState = state as ButtonState?
                val tracker = navigator as AnalyticsTracker?
                val scheme = actions as ColorScheme?
                when (component) {
                    is Component.EntityButton -> handleEntityButtonClick(buttonState, component, null, tracker, scheme)
                    is Component.EntityButtonPreference -> {}
                    is Component.EntityIconButton -> handleEntityButtonClick(buttonState, null, component, tracker, scheme)
                    is Component.EntityPlaceholder -> {}
                    else -> {}
                }
            }
            // LazyRow content: one chip per item.
            else -> {
                // For these kinds, state must be non-null ChipItems, navigator a String and
                // actions an (Int) -> Unit; any mismatch throws ClassCastException.
                val scope = value as LazyListScope
                val items = state as ChipItems
                val list = items.items
                val size = list.size
                val contentType = RowItemKeyProvider(1, list)
                @Suppress("UNCHECKED_CAST")
                val chipList = ChipListContent(list as List<ChipNavItem>, items, navigator as String, actions as (Int) -> Unit)
                // A null key makes items keyed by position, so a three-chip list calls chipList
                // once each for indices 0, 1 and 2.
                scope.items(size, null, contentType) { index -> chipList(this, index) }
            }
        }
    }
}
