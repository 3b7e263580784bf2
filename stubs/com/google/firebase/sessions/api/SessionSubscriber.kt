// Stand-in for Firebase Sessions' SessionSubscriber (Firebase is not served): a product that wants to hear of new app sessions.
package com.google.firebase.sessions.api

import app.session.SessionDetails

interface SessionSubscriber {
    /** Called with the new session each time the app starts one. */
    fun onSessionChanged(sessionDetails: SessionDetails)
}
