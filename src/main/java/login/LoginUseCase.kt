package login

import app.auth.AuthSession
import app.auth.token.AuthRepository

/** Signs the user in: the request factory, the session token holder, the token store and the session it reports to. */
class LoginUseCase internal constructor(
    val loginRequestFactory: LoginRequestFactory,
    val loginApi: LoginApi,
    internal val authRepository: AuthRepository,
    val authSession: AuthSession,
)
