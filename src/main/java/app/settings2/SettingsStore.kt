package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore as O

/**
 * A top-level Context extension, so any Context reaches the store that O opens under the name
 * "settings".
 */
val Context.dataStore: DataStore<Preferences> by O(name = "settings")
