/*
 * Gives video launching code the user's access token and wholesale provider token by delegating to
 * AuthTokenProvider.
 */
package com.sky.sport.group.video.data

import androidx.lifecycle.ViewModel
import com.sky.sport.interfaces.login.AuthTokenProvider

class VideoLauncherViewModel(private val authTokenProvider: AuthTokenProvider) : ViewModel() {
    /**
     * Both calls are synchronous and return the provider's nullable result unchanged.
     */
    fun fetchUserOAuthToken(): String? = authTokenProvider.loadAccessTokenSync()
    fun fetchWholesaleProvider(): String? = authTokenProvider.loadWholesaleProviderTokenSync()
}
