/*
 * Holds a WebView's URL fields as Compose observable state and converts them to and from a map
 * through a Saver, so they can be kept in saved instance state.
 */
package com.sky.sport.web.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.mapSaver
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

    var baseUrl by mutableStateOf(baseUrl)

    var loginUrl by mutableStateOf(loginUrl)

    var signUpUrl by mutableStateOf(signUpUrl)

    var analytics by mutableStateOf(analytics)
}

/**
 * mapSaver hands the state to save and the map to restore; the parameter named restoredContent is
 * the WebClientState being saved.
 */
val WebClientStateSaver: Saver<WebClientState, Any> =
    mapSaver(
        save = { restoredContent -> saveWebClientState(this, restoredContent) },
        restore = { savedContent -> restoreWebClientState(savedContent) }
    )

private fun restoreWebClientState(map: Map<String, Any?>): WebClientState {
    // saveWebClientState always writes urlKey, so this hard cast relies on the map having come
    // from it; a missing entry throws.
    val url: String = map["urlKey"] as String
    // Optional fields use safe casts, so an absent key restores as null.
    val baseUrl: String? = map.get("baseUrl") as? String
    val loginUrl: String? = map.get("loginUrl") as? String
    val signUpUrl: String? = map.get("signUpUrl") as? String
    val analytics: String? = map.get("analytics") as? String
    val originalUrl: String? = map.get("originalUrl") as? String
    return WebClientState(
        url = url,
        baseUrl = baseUrl,
        loginUrl = loginUrl,
        signUpUrl = signUpUrl,
        analytics = analytics,
        originalUrl = originalUrl
    )
}

private fun saveWebClientState(scope: SaverScope, state: WebClientState) =
    mutableMapOf<String, Any>().apply {
        with(state) {
            put("urlKey", url)
            baseUrl?.let { put("baseUrl", it) }
            loginUrl?.let { put("loginUrl", it) }
            signUpUrl?.let { put("signUpUrl", it) }
            analytics?.let { put("analytics", it) }
            originalUrl?.let { put("originalUrl", it) }

        }
    }
