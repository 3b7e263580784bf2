package webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A web view's URLs as snapshot state: the page's key and the base, login, sign-up, analytics and
 * original URLs, each null until known. app.di7.DefinitionFactory(4) saves it as a map.
 */
class WebViewState(
    val urlKey: String,
    baseUrl: String? = null,
    loginUrl: String? = null,
    signUpUrl: String? = null,
    analytics: String? = null,
    originalUrl: String? = null,
) {
    val baseUrl: MutableState<String?> = mutableStateOf(baseUrl)
    val loginUrl: MutableState<String?> = mutableStateOf(loginUrl)
    val signUpUrl: MutableState<String?> = mutableStateOf(signUpUrl)
    val analytics: MutableState<String?> = mutableStateOf(analytics)
    val originalUrl: MutableState<String?> = mutableStateOf(originalUrl)
}
