package app.saving

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sport.common.domain.ConfigState

/** Keeps the chosen preference ids of each preferences screen in [preferences], under the screen's name. */
class SharedPreferencesPreferenceSaver(private val preferences: SharedPreferences) : PreferenceSaver {
    override fun save(screenName: String, preferences: List<String>): Flow<ConfigState<*>> = flow {
        emit(ConfigState.Loading)
        val saved = this@SharedPreferencesPreferenceSaver.preferences.edit().putString(screenName, preferences.joinToString(",")).commit()
        emit(if (saved) ConfigState.Success(preferences) else ConfigState.Error(IllegalStateException("Preferences of $screenName not saved")))
    }
}
