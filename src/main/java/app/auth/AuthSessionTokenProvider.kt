package app.auth

import com.sky.sport.interfaces.login.AuthTokenProvider

/**
 * The blocking reads of AuthTokenProvider over the login session: logged in as the session is now,
 * its access token and its wholesale provider token (null when it holds none).
 */
class AuthSessionTokenProvider(private val session: AuthSession) : AuthTokenProvider {
    override fun isLoggedInSync(): Boolean = session.isLoggedInNow()

    override fun loadAccessTokenSync(): String? = session.getAccessToken()

    override fun loadWholesaleProviderTokenSync(): String? = session.getWpToken()
}
