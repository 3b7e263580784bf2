package app.survey2

import android.content.Context
import app.session.SessionStore

/**
 * The survey SDK set-up: the client and context the project is initialised and intercepts are
 * displayed with; [enabled] turns true once a project initialisation passed, so it runs only once.
 */
class QualtricsSettings(session: SessionStore, val context: Context) {
    val client: SessionStore.Client = session.client

    @Volatile
    var enabled: Boolean = false
}
