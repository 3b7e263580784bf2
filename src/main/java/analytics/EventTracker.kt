package analytics

import user.UserProfile

/** Sends the account screens' events, each with the profile they concern. */
interface EventTracker {
    fun track(event: String, user: UserProfile)

    fun identify(user: UserProfile)
}
