package app.preferences

import kotlinx.coroutines.flow.MutableStateFlow

/** The last screen state of the preferences screens, kept for PreferencesDataSource to publish. */
class PreferencesCache {
    val screenState: MutableStateFlow<Any?> = MutableStateFlow(null)
}
