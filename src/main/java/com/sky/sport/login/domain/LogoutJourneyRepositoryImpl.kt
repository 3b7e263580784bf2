/*
 * Delegates the logout journey unchanged to the injected LogoutService.
 */
package com.sky.sport.login.domain

class LogoutJourneyRepositoryImpl(private val logoutService: LogoutService) :
    LogoutJourneyRepository {
    override suspend fun load(revokeUrl: String) {
        logoutService.load(revokeUrl)
    }
}
