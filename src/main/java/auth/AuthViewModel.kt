package auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthSession
import authstate.AuthState
import authstate.SignedIn
import authstate.SignedOut
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The sign-in state of the login session for the screens that play only to signed-in users: it
 * starts from the session's current state and follows the session's logged-in flow.
 */
class AuthViewModel(authSession: AuthSession) : ViewModel() {
    val authState: StateFlow<AuthState> =
        authSession.isLoggedIn()
            .map { loggedIn -> if (loggedIn) SignedIn else SignedOut }
            .stateIn(viewModelScope, SharingStarted.Eagerly, if (authSession.isLoggedInNow()) SignedIn else SignedOut)
}
