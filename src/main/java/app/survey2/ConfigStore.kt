package app.survey2

import android.content.Context
import android.content.SharedPreferences
import app.session.SessionStore

/**
 * The survey's analytics settings: the SDK client, the context and the app's default
 * SharedPreferences ([storage]) where the survey's analytics preference is kept.
 */
class ConfigStore(session: SessionStore, val context: Context) {
    class Storage(val preferences: SharedPreferences)

    val client: SessionStore.Client = session.client

    val storage: Storage by lazy { Storage(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)) }
}
