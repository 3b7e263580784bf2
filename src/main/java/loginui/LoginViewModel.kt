package loginui

import androidx.lifecycle.ViewModel
import app.auth.LoginRepository
import app.auth.token.AuthRepository
import app.peldalio.LoginNavigator
import login.LoginApi
import login.LoginErrorHandler

/** The sign-in screen's view model, over the session token holder, the login navigator and the token repositories. */
class LoginViewModel internal constructor(
    val loginApi: LoginApi,
    val loginNavigator: LoginNavigator,
    val loginRepository: LoginRepository,
    internal val authRepository: AuthRepository,
    val errorHandler: LoginErrorHandler,
) : ViewModel()
