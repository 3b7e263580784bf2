package app.preferences.callbacks

import app.preferences.ui.LoginListState
import app.preferences.ui.PreferencesStateViewModel
import app.preferences.ui.PreferencesViewModel2

/**
 * Merged callback of the preferences lists, given an item id; kind picks the body. Kind 2 is the
 * manage list's section header: the tapped followed item leaves the list and the chosen items.
 */
class PreferencesCallback(
    private val kind: Int,
    private val listState: PreferencesStateViewModel,
    private val preferences: PreferencesViewModel2,
) : (String) -> Unit {
    override fun invoke(id: String) {
        when (kind) {
            2 -> {
                val current = listState.uiState.value as LoginListState
                listState.uiState.value = current.copy(sections = current.sections.filterNot { it.id == id })
                preferences.selectedItems = preferences.selectedItems.filterNot { it == id }
            }
            else -> throw IllegalArgumentException("PreferencesCallback has no body of kind $kind")
        }
    }
}
