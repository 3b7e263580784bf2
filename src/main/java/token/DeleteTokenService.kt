package token

import auth2.Success
import errors.ApiError
import outcome.Outcome

/** Revokes an access token at logout. */
interface DeleteTokenService {
    suspend fun deleteAccessToken(url: String): Outcome<Success, ApiError>
}
