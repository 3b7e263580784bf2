/*
 * Logs out by posting null request data with a no-auth flag to the URL, ignoring the result.
 */
package com.sky.sport.login.service

import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.login.domain.LogoutService

class LogoutServiceImpl (val client: RequestClient) : LogoutService {

    override suspend fun load(url: String) {
        client.post(url, null, emptyMap(), mapOf("no-auth" to true))
    }
}
