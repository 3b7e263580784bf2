/*
 * Counts a token delete as done by sending a GET and judging only its HTTP status, accepting 2xx
 * and any code in validCodes.
 */
package auth2

import errors.ApiError
import io.ktor.http.isSuccess
import network.KtorRequestClient
import outcome.Err
import outcome.Ok
import outcome.Outcome
import token.DeleteTokenService

internal class DeleteTokenRepository(private val api: KtorRequestClient) :
    DeleteTokenService {

    // Status codes that still count as a completed delete
    private val validCodes = listOf(401)

    override suspend fun deleteAccessToken(url: String): Outcome<Success, ApiError> {
        val response = api.get(url)
        val status = response.response.status
        return if (status.isSuccess()) {
            Ok(Success("Delete executed with success"))
        } else {
            // A 401 still returns Ok, and only the message tells it apart from a 2xx. A 500 gives
            // Err("Error while delete call 500").
            if (validCodes.contains(status.value)) {
                Ok(Success("Delete executed with an error, but is valid scenario"))
            } else {
                Err(ApiError("Error while delete call ${status.value}"))
            }

        }
    }
}
