package authstate

/** Whether a user is signed in, as the screens that need a signed-in user read it. */
sealed interface AuthState

/** A user is signed in. */
data object SignedIn : AuthState

/** No user is signed in. */
data object SignedOut : AuthState
