/*
 * Adds login details to outgoing Ktor requests, reading the token from the given AuthSession; a
 * request carrying a no-auth attribute is returned untouched in both modes.
 */
package auth

import app.auth.AuthSession
import app.auth.LoginRepository
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey
import kotlinx.coroutines.flow.firstOrNull
import org.koin.java.KoinJavaComponent

// kind 0 adds the auth headers; any other value adds the login query parameter.
class AuthInterceptor(
    private val tokenStorage: AuthSession,
    private val kind: Int,
) {

    private suspend fun addAuthHeaders(httpRequest: HttpRequestBuilder) {
        // The LoginRepository is fetched from Koin on each call, and headers are added only if its
        // flow's first value is non-null; firstOrNull suspends until that value arrives or the
        // flow completes.
        KoinJavaComponent.inject<LoginRepository>(LoginRepository::class.java).value.flow().firstOrNull()
            ?.let { session ->
                val token = tokenStorage.getAccessToken()
                if (token != null) {
                    httpRequest.headers.append("Authorization", "Bearer $token")
                    // The provider header is only added together with the bearer token.
                    tokenStorage.getWpToken()?.let { wpToken ->
                        httpRequest.headers.append("X-SkyGDP-Provider", wpToken)
                    }
                }
            }
    }

    suspend fun intercept(httpRequest: HttpRequestBuilder): HttpRequestBuilder {
        if (kind == 0) {
            if (httpRequest.attributes.getOrNull(AttributeKey<Any>("no-auth")) == null) {
                addAuthHeaders(httpRequest)
            }
            return httpRequest
        } else {
            if (httpRequest.attributes.getOrNull(AttributeKey<Any>("no-auth")) == null && tokenStorage.getAccessToken() != null) {
                httpRequest.url.parameters.append("login", "true")
            }
        }

        return httpRequest
    }
}
