package analytics

import user.UserProfile

/** Sends the sign-in and sign-up events. */
interface AuthTracker {
    /** An event named by first, about the profile in second. */
    fun send(event: Pair<String, UserProfile>)

    /** The auth action ("login", "SignUp") done by user, null when no profile came back. */
    fun trackAuth(action: String, user: UserProfile?)
}
