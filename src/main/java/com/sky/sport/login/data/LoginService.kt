package com.sky.sport.login.data

import arrow.core.Either
import com.sky.sport.loginui.data.AccessTokenRequest
import com.sky.sport.loginui.data.AccessTokenResponse

/** Exchanges a login for an access token; Left holds the server's error text. */
interface LoginService {
    suspend fun accessToken(url: String, requestData: AccessTokenRequest): Either<String, AccessTokenResponse>
}
