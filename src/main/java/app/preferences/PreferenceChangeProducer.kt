package app.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * callbackFlow block that sends a boolean preference: its current value first, then the new value
 * each time [listenedKey] changes in [listenedPreferences]. The listener is removed when the
 * flow's collector goes away.
 */
class PreferenceChangeProducer(
    private val preferences: SharedPreferences,
    private val key: String,
    @Suppress("unused") private val continuation: Any?,
    private val listenedPreferences: SharedPreferences,
    private val listenedKey: String,
    private val defaultValue: Boolean,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changed, changedKey ->
            if (changedKey == listenedKey) scope.trySend(changed.getBoolean(listenedKey, defaultValue))
        }
        scope.trySend(preferences.getBoolean(key, defaultValue))
        listenedPreferences.registerOnSharedPreferenceChangeListener(listener)
        scope.awaitClose { listenedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
