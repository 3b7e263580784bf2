package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * A top-level Context extension, so any Context reaches the store that preferencesDataStore opens under the name
 * "settings".
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
