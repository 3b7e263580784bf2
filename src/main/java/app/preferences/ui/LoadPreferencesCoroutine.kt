package app.preferences.ui

import kotlinx.coroutines.flow.collectLatest

class LoadPreferencesCoroutine(private val viewModel: PreferencesViewModel2, private val screenId: String) {
    suspend fun run() {
        // collectLatest cancels handling of an earlier load emission when a newer one arrives.
        viewModel.preferencesRepository.load(screenId).collectLatest(PreferenceEventCollector(viewModel))
    }
}
