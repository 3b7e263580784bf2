/*
 * Stores the login session's tokens and client configuration in SharedPreferences and exposes them
 * through AuthSession. saveTokens and getTokens map between the AuthTokens subtypes and a fixed
 * set of keys, and a stored refresh token decides whether getTokens builds TokensRefreshable or
 * TokensNotRefreshable. A Compose snapshot state holds a suppression flag that hides the access
 * token from getAccessToken, and through it from hasToken, isLoggedInNow and loginResult.
 * getTokens, tokenFlow and isLoggedIn still read the stored values while the flag is set.
 */
package app.auth.token

import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.core.content.edit
import app.auth.AuthSession
import app.result.ResultFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import login.AuthTokens
import login.LoginParameters
import login.TokensNotRefreshable
import login.TokensRefreshable
import ye.asFlow

class SharedPreferencesTokenStorage(
    private val preferences: SharedPreferences,
) : AuthSession {
    /**
     * Renames the setter on the JVM, because a property named isTokenSuppressed would otherwise
     * get a setter called setTokenSuppressed, the same signature as the overriding method below.
     */
    @set:JvmName("setSuppressedState")
    private var isTokenSuppressed by mutableStateOf(false)

    /**
     * snapshotFlow observes the suppression state, so later setTokenSuppressed calls reach
     * existing collectors.
     */
    override fun suppressedFlow(): Flow<Boolean> = snapshotFlow { isTokenSuppressed }

    /**
     * Each emission of the preferences flow is turned into a fresh getTokens read, which ignores
     * suppression.
     */
    override fun tokenFlow(): Flow<AuthTokens?> =
        preferences.asFlow().map { getTokens() }

    override fun saveTokens(tokens: AuthTokens) {
        // edit applies the changes as one batch, asynchronously unless commit is requested.
        preferences.edit {
            putString(KEY_TOKEN, tokens.accessToken)

            // A null provider token removes the key, so an earlier one is not left behind.
            tokens.wholesaleProviderToken?.let {
                putString(KEY_WP_TOKEN, it)
            } ?: remove(KEY_WP_TOKEN)
            when (tokens) {
                is TokensNotRefreshable -> {
                    // Clearing the refresh token makes getTokens rebuild these tokens as
                    // TokensNotRefreshable; the client configuration keys are cleared too.
                    remove(KEY_REFRESH_TOKEN)
                    remove(KEY_ACCESS_TOKEN_LIFE_SPAN)
                    remove(KEY_ACCESS_TOKEN_CREATION_TIME)
                    remove(KEY_ACCESS_TOKEN_URL)
                    remove(KEY_ACCESS_TOKEN_CLIENT_ID)
                    remove(KEY_AUTHORIZATION)
                }
                is TokensRefreshable -> {
                    // The refreshable branch leaves the client configuration keys as they are.
                    putLong(KEY_ACCESS_TOKEN_LIFE_SPAN, tokens.accessTokenLifeSpan)
                    putLong(KEY_ACCESS_TOKEN_CREATION_TIME, tokens.creationTime)
                    putString(KEY_REFRESH_TOKEN, tokens.refreshToken)
                }
                else -> {}
            }
        }
    }

    override fun clearTokens() {
        preferences.edit {
            remove(KEY_TOKEN)
            remove(KEY_AUTHORIZATION)
            remove(KEY_ACCESS_TOKEN_LIFE_SPAN)
            remove(KEY_ACCESS_TOKEN_CREATION_TIME)
            remove(KEY_REFRESH_TOKEN)
            remove(KEY_WP_TOKEN)
            remove(KEY_ACCESS_TOKEN_URL)
            remove(KEY_ACCESS_TOKEN_CLIENT_ID)
        }
    }

    override fun getTokens(): AuthTokens? {
        val token = preferences.getString(KEY_TOKEN, null)
        val refreshToken = preferences.getString(KEY_REFRESH_TOKEN, null)
        // -1 stands for a missing value: a stored token and refresh token without a life span
        // still yield TokensRefreshable with life span -1.
        val accessTokenLifeSpan = preferences.getLong(KEY_ACCESS_TOKEN_LIFE_SPAN, -1L)
        val creationTime = preferences.getLong(KEY_ACCESS_TOKEN_CREATION_TIME, -1L)
        val wpToken = preferences.getString(KEY_WP_TOKEN, null)

        return when {
            token != null && refreshToken != null -> TokensRefreshable(
                token,
                creationTime,
                accessTokenLifeSpan,
                refreshToken,
                wpToken,
            )
            token != null -> TokensNotRefreshable(
                token,
                wpToken,
            )
            else -> null
        }
    }

    override fun isLoggedIn(): Flow<Boolean> = tokenFlow().map { it != null }

    override fun unsuppress() {
        // Writes only when the flag is set, so calling it while unsuppressed changes no state.
        if (isTokenSuppressed) {
            setTokenSuppressed(false)
        }
    }

    override fun setTokenSuppressed(value: Boolean) {
        isTokenSuppressed = value
    }

    /**
     * Reads the access token through getAccessToken, so suppression makes this false even when a
     * token is stored.
     */
    override fun hasToken(): Boolean = getAccessToken() != null

    override fun getAccessToken(): String? =
        if (isTokenSuppressed) null else preferences.getString(KEY_TOKEN, null)

    override fun getWpToken(): String? = preferences.getString(KEY_WP_TOKEN, null)

    override fun getClientConfig(): LoginParameters? {
        // Each key falls back to a fixed default string when absent.
        val clientId = preferences.getString(KEY_ACCESS_TOKEN_CLIENT_ID, "clientId")
        val url = preferences.getString(KEY_ACCESS_TOKEN_URL, "tokeUrl")
        val authorization = preferences.getString(KEY_AUTHORIZATION, "authorization")

        return if (clientId != null && url != null && authorization != null) {
            LoginParameters(
                tokenUrl = url,
                authorization = authorization,
                clientId = clientId,
            )
        } else null
    }

    override fun saveClientConfig(parameters: LoginParameters) {
        preferences.edit {
            putString(KEY_ACCESS_TOKEN_URL, parameters.tokenUrl)
            putString(KEY_ACCESS_TOKEN_CLIENT_ID, parameters.clientId)
            putString(KEY_AUTHORIZATION, parameters.authorization)
        }
    }

    override fun isLoggedInNow(): Boolean = hasToken()

    /** No user id is stored with the tokens. */
    override fun userId(): String? = null

    override fun setRememberMe(remember: Boolean) {
    }

    override fun refresh() {
    }

    /**
     * Marked invalid whenever hasToken is false, which includes while the token is suppressed.
     */
    override fun loginResult(): ResultFlow = ResultFlow(invalid = !hasToken())

    private companion object {
        private const val KEY_AUTHORIZATION = "authorization"
        private const val KEY_TOKEN = "token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_ACCESS_TOKEN_LIFE_SPAN = "access_token_life_span"
        private const val KEY_ACCESS_TOKEN_URL = "access_token_url"
        private const val KEY_ACCESS_TOKEN_CLIENT_ID = "access_token_client_id"
        private const val KEY_ACCESS_TOKEN_CREATION_TIME = "access_token_creation_time"
        private const val KEY_WP_TOKEN = "wp_token"
    }
}
