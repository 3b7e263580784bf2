/*
 * Performs one refresh-token request and turns the API response into a RefreshResult, emitting it
 * once each time the returned cold flow is collected.
 */
package app.auth.token

import api.ApiError
import api.ApiResponse
import api.ApiSuccess
import auth2.FailRefreshAccessToken
import com.sky.sport.loginui.data.RefreshAccessTokenRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import login.ApiFail
import login.LoginParameters
import login.RefreshResult
import login.Success
import login.TokensRefreshable

internal fun refreshTokenFlow(
  authRepository: AuthRepository,
  loginParameters: LoginParameters,
  refreshToken: String,
): Flow<RefreshResult> = flow {
  // The request body carries the client id, the grant type "refresh_token" and the caller's token.
  // Exceptions thrown by this call reach the collector.
  val refreshAccessTokenResponse: ApiResponse<RefreshAccessTokenSuccess, FailRefreshAccessToken> = authRepository.authService.refreshAccessToken(loginParameters.tokenUrl, loginParameters.authorization, RefreshAccessTokenRequest(loginParameters.clientId, "refresh_token", refreshToken)
)
  val refreshResult: RefreshResult = when (refreshAccessTokenResponse) {
    is ApiSuccess -> Success(TokensRefreshable(refreshAccessTokenResponse.value.newAccessToken, authRepository.userConfig.now.toEpochMilliseconds(), 0, refreshToken, null))
    is ApiError -> ApiFail(refreshAccessTokenResponse.error.statusCode, refreshAccessTokenResponse.error.responseCode)
  }

  emit(refreshResult)
}
