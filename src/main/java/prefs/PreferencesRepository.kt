package prefs

import storage.KeyValueStore

/** The preferences, kept in a key-value store. */
class PreferencesRepository(val keyValueStore: KeyValueStore)
