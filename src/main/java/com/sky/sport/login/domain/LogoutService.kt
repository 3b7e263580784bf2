/*
 * Suspending contract that performs a logout request against the given URL.
 */
package com.sky.sport.login.domain

interface LogoutService {
    suspend fun load(url: String)
}
