package com.sky.sport.interfaces.login

/**
 * Blocking reads of the signed-in user's state, for callers outside coroutines (analytics payloads,
 * the video launcher). The token reads return null when there is no token.
 */
interface AuthTokenProvider {
    fun isLoggedInSync(): Boolean
    fun loadAccessTokenSync(): String?
    fun loadWholesaleProviderTokenSync(): String?
}
