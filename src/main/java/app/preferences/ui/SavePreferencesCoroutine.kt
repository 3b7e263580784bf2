/*
 * Saves the current selection under the view model's pendingKey and passes each result of the save
 * flow to a PreferenceResultHandler; nothing happens while pendingKey is null.
 */
package app.preferences.ui

import analytics.Analytics
import com.sky.sport.common.domain.screen.Component
import kotlinx.coroutines.flow.collectLatest

class SavePreferencesCoroutine(
    private val viewModel: PreferencesViewModel2, private val pageId: (Analytics) -> Unit
) {
    suspend fun run() {
        val screenId = viewModel.pendingKey

        if (screenId != null) {

            // A non-empty selectedItems takes precedence; when it is empty, the ids of every
            // EntityButtonPreference in componentsState are saved instead.
            val selected = viewModel.selectedItems.takeIf { it.isNotEmpty() } ?: viewModel.componentsState.value.filterIsInstance<Component.EntityButtonPreference>().map { it.id }.toList()
            val s = viewModel.saveUseCase.save(
                screenName = screenId, preferences = selected as List<String>
            )
            // The handler never suspends, so it runs to its end without a completion.
            s.collectLatest {
                PreferenceResultHandler(viewModel, pageId, null).invoke(it, null)
            }
        }
    }
}
