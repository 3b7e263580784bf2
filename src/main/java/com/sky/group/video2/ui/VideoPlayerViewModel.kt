/*
 * Keeps the access token that VideoPlayer waits on, starting as null. getAccessToken runs in
 * viewModelScope, takes the first value the repository emits and publishes it.
 */
package com.sky.group.video2.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.group.video2.data.EntitlementServiceRepo
import com.sky.group.video2.models.VideoAuth
import com.sky.group.video2.util.RequireVideo2OptIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@RequireVideo2OptIn
internal class VideoPlayerViewModel(private val entitlementServiceRepo: EntitlementServiceRepo) :
    ViewModel() {

    private val _accessToken = MutableStateFlow<String?>(null)
    val accessToken: StateFlow<String?> = _accessToken

    fun getAccessToken(videoAuth: VideoAuth) {
        viewModelScope.launch {
            // Each call launches its own coroutine, so with overlapping calls the last one to
            // finish sets the value.
            _accessToken.value = entitlementServiceRepo.requestAccessToken(videoAuth).first()
        }
    }

}
