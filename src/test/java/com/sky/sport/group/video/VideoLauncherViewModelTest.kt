/*
 * Gives the view model an inline token provider and checks that its two fetch methods return what
 * the provider's synchronous loaders return.
 */
package com.sky.sport.group.video

import com.sky.sport.group.video.data.VideoLauncherViewModel
import com.sky.sport.interfaces.login.AuthTokenProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The video launcher reads the user's OAuth token and wholesale provider for the player. */
class VideoLauncherViewModelTest {
    @Test
    fun handsOnTheSignedInUsersTokens() {
        val viewModel = VideoLauncherViewModel(object : AuthTokenProvider {
            override fun loadAccessTokenSync() = "token-1"
            override fun loadWholesaleProviderTokenSync(): String? = null
            override fun isLoggedInSync() = true
        })
        assertEquals("token-1", viewModel.fetchUserOAuthToken())
        // A null wholesale provider token comes back as null.
        assertNull(viewModel.fetchWholesaleProvider())
    }
}
