package app.saving

import kotlinx.coroutines.flow.Flow
import sport.common.domain.ConfigState

/**
 * Saves the chosen preference ids for one preferences screen; the flow reports the save as it
 * goes (loading, then success or error), as PreferenceResultHandler reads it.
 */
interface PreferenceSaver {
    fun save(screenName: String, preferences: List<String>): Flow<ConfigState<*>>
}
