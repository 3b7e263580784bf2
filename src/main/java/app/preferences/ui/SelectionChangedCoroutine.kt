/*
 * Sets the view model's savingFlow to whether the current EntityButtonPreference list differs from
 * the saved snapshot, comparing ids position by position.
 */
package app.preferences.ui

import com.sky.sport.common.domain.screen.Component

class SelectionChangedCoroutine(private val viewModel: PreferencesViewModel2) {
    suspend fun run(components: List<Component>) {
        val components2 = components.filterIsInstance<Component.EntityButtonPreference>()

        val saved = viewModel.savedPreferences?.filterIsInstance<Component.EntityButtonPreference>()

        // While a save is in progress, the flag is forced to true before any comparison.
        if (viewModel.saving) {
            viewModel.savingFlow.value = true
            return
        }

        // With no saved snapshot, the flag keeps whatever value it had.
        if (saved != null) {
            if (saved.isEmpty() && components2.isEmpty()) {
                viewModel.savingFlow.value = false
                return
            }
            // A different count is treated as a change, for example 2 saved against 3 current.
            // Checking the size first also keeps saved[index] in range in the loop below.
            if (saved.size != components2.size) {
                viewModel.savingFlow.value = true
                return
            }
            // Any position whose id differs from the saved one marks the selection as changed
            var changed = false
            components2.forEachIndexed { index, component ->
                if (saved[index].id != component.id) {
                    changed = true
                }
            }
            viewModel.savingFlow.value = changed
        }
    }
}
