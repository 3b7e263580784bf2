package login

import java.util.concurrent.atomic.AtomicReference

/** The login session's transient state: the current session token and what to run once it is cleared. */
class LoginApi {
    val sessionToken: AtomicReference<String?> = AtomicReference(null)
    var onCleared: (() -> Unit)? = null
}
