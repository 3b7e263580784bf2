/*
 * Streams the preference screens for one screen id into a PreferenceEventCollector; collectLatest
 * cancels the previous handling whenever a newer state arrives.
 */
package app.preferences.ui

import kotlinx.coroutines.flow.collectLatest
import sport.common.domain.ConfigState

class LoadPreferencesCoroutine(private val viewModel: PreferencesViewModel2, private val screenId: String) {
    suspend fun run() {
        viewModel.preferencesRepository.fetchPreferenceScreens(screenId).collectLatest(PreferenceEventCollector(viewModel, null) as suspend (ConfigState<*>) -> Unit)
    }
}
