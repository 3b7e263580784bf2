/*
 * Lazy-list item content that renders the SectionHeader for the section item at the given index,
 * with the total section count and a remembered PreferencesCallback.
 */
package app.login.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.preferences.callbacks.PreferencesCallback
import app.preferences.components.SectionHeader
import app.preferences.model.SectionItem
import app.preferences.ui.LoginListState
import app.preferences.ui.PreferencesStateViewModel
import app.preferences.ui.PreferencesViewModel2

class SectionItemsContent(
    private val item: List<SectionItem>,
    private val viewState: LoginListState,
    private val actions: PreferencesStateViewModel,
    private val navigation: PreferencesViewModel2,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The count is taken from viewState.sections, while the header's item comes from the item
        // list.
        val columnCount = viewState.sections.size
        // Keyed on actions and navigation, so recomposition reuses the same callback unless one of
        // them changes.
        val onSizeChanged = remember(actions, navigation) {
            PreferencesCallback(2, actions, navigation)
        }
        // An index outside the item list throws IndexOutOfBoundsException.
        SectionHeader(
            this.item.get(index),
            index,
            columnCount,
            onSizeChanged
        )
    }
}
