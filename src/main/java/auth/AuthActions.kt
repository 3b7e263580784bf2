package auth

import analytics.AuthTracker
import profile.ProfileViewModel
import user.UserProfile

/** What follows a successful sign-in. */
object AuthActions {
    /** Keeps the profile as the signed-in user and sends the login event. */
    fun onSignedIn(user: UserProfile, viewModel: ProfileViewModel, tracker: AuthTracker) {
        viewModel.user.value = user
        tracker.trackAuth("login", user)
    }
}
