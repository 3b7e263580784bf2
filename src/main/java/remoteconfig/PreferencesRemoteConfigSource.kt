package remoteconfig

import android.content.SharedPreferences

/** The remote config values kept in their own preferences file; clear empties it when the session ends. */
class PreferencesRemoteConfigSource(private val preferences: SharedPreferences) : RemoteConfigSource {
    override fun clear() {
        preferences.edit().clear().apply()
    }
}
