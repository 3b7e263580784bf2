package com.sky.sport.interfaces.login

/**
 * Synchronous reads of the signed-in user's tokens: the OAuth access token, the wholesale
 * provider token (null when the user signs in directly) and whether anyone is signed in.
 */
interface AuthTokenProvider {
    fun loadAccessTokenSync(): String?

    fun loadWholesaleProviderTokenSync(): String?

    fun isLoggedInSync(): Boolean
}
