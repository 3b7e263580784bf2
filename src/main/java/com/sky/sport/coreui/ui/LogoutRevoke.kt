package com.sky.sport.coreui.ui

import com.sky.sport.config.AppConfig
import com.sky.sport.config.domain.Login
import com.sky.sport.login.viewmodel.LoginViewModel
import org.koin.java.KoinJavaComponent

/**
 * Revokes the dual-phase login token through the login view model when the config
 * provides a revoke URL.
 */
fun respondToLogoutRevokeToken(appConfig: AppConfig) {
    // Lazy, so Koin resolves the view model only when a revoke URL is present.
    val viewModel: Lazy<LoginViewModel> = KoinJavaComponent.inject(LoginViewModel::class.java)
    val login = appConfig.login
    if (login is Login.Dual) {
        val dualPhaseConfig: Login.Dual = login
        // Non-dual logins and a null revoke URL do nothing.
        dualPhaseConfig.revokeUrl?.let {
            viewModel.value.onDualPhaseLogoutRevoke(it)
        }
    }
}
