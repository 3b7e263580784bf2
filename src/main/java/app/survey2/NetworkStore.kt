package app.survey2

import android.content.Context
import app.session.SessionStore

/** The survey's polling settings: the SDK client intercepts are evaluated through. */
class NetworkStore(session: SessionStore, val context: Context) {
    val client: SessionStore.Client = session.client
}
