package com.sky.sport.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.login.domain.LogoutJourneyRepository
import kotlinx.coroutines.launch

/** Login journey actions the app shell triggers outside the login screens. */
class LoginViewModel(private val logoutJourneyRepository: LogoutJourneyRepository) : ViewModel() {
    /**
     * Revokes the dual-phase login at [revokeUrl]. The user is logged out either way, so a failed
     * revoke is dropped rather than surfaced.
     */
    fun onDualPhaseLogoutRevoke(revokeUrl: String) {
        viewModelScope.launch {
            runCatching { logoutJourneyRepository.load(revokeUrl) }
        }
    }
}
