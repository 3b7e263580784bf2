package com.sky.sport.web.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State class for managing WebView state.
 * Uses Compose observable properties for reactive updates.
 */
class WebClientState(
    url: String,
    baseUrl: String? = null,
    loginUrl: String? = null,
    signUpUrl: String? = null,
    analytics: String? = null,
    originalUrl: String? = null,
) {
    /** Original WebView URL. */
    var originalUrl by mutableStateOf(originalUrl)

    /** Current WebView URL. */
    var url by mutableStateOf(url)

    /**
     * Like the two above, these are snapshot state. A write recomposes every composable that reads
     * them.
     */
    var baseUrl by mutableStateOf(baseUrl)

    var loginUrl by mutableStateOf(loginUrl)

    var signUpUrl by mutableStateOf(signUpUrl)

    var analytics by mutableStateOf(analytics)
}
