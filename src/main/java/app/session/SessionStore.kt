package app.session

import com.qualtrics.digital.Qualtrics

/** The survey SDK session: holds the SDK the survey stores reach through [client]. */
class SessionStore(sdk: Qualtrics) {
    /** The client the survey stages call the SDK through. */
    class Client(val sdk: Qualtrics)

    val client: Client = Client(sdk)
}
