/*
 * Groups the collaborators used to store tokens, refresh them and end a session. storeTokens and
 * refresh return cold flows, so nothing happens until they are collected, while clearSession acts
 * at once.
 */
package app.auth.token

import auth.LoginAuthViewModel
import com.sky.sport.loginui.data.AccessTokenService
import app.streaming.domain.AppConfigStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import login.AuthTokens
import login.LoginApi
import login.LoginParameters
import login.RefreshResult
import sports.SportsRepository
import app.auth.AuthSession

internal class AuthRepository(
  internal val authService: AccessTokenService,
  internal val sessionStore: LoginApi,
  internal val tokenStorage: AuthSession,
  internal val cacheManager: LoginAuthViewModel,
  internal val crashReporter: AppConfigStore,
  internal val userConfig: SportsRepository,
  private val scope: CoroutineScope,
) {
  /**
   * Saves the tokens, then clears cached state and the session token and fires onCleared if it is
   * set. True is emitted only after all four steps, and an exception in any of them ends the flow
   * before it emits.
   */
  fun storeTokens(tokens: AuthTokens): Flow<Boolean> = flow {
    tokenStorage.saveTokens(tokens)
    cacheManager.clear()
    sessionStore.sessionToken.set(null)
    sessionStore.onCleared?.invoke()

    emit(true)
  }

  /** Asks the token endpoint for a new access token; cold, one result a collection. */
  fun refresh(refreshToken: String, parameters: LoginParameters): Flow<RefreshResult> =
    refreshTokenFlow(this, parameters, refreshToken)

  fun clearSession() {
    // A failure while clearing storage is reported and swallowed, so the token clearing below
    // still runs.
    try {
      crashReporter.storage.clear()
    } catch (e: Exception) {
      crashReporter.reporter.report(e)
    }

    tokenStorage.clearTokens()
    tokenStorage.unsuppress()
    cacheManager.reset()
  }
}
