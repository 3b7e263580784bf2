/*
 * Forwards each screen state from the data source to an ActionCollector bound to the view model.
 */
package app.preferences.ui

import collectors.ActionCollector

class ScreenStateCollector(private val viewModel: PreferencesViewModel2) {
    suspend fun run() {
        viewModel.dataSource.screenStates.collect(ActionCollector(viewModel, 4))
    }
}
