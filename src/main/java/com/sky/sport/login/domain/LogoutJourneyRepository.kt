/*
 * Suspending contract for the logout journey, taking the URL to revoke against.
 */
package com.sky.sport.login.domain

interface LogoutJourneyRepository {
    suspend fun load(revokeUrl: String)
}
