package app.preferences.ui

import kotlinx.coroutines.flow.Flow

/** Where the preferences view model hears of screen-state changes (ScreenStateCollector collects them). */
interface PreferenceDataSource {
    val screenStates: Flow<Any?>
}
