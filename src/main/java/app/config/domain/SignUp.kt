package app.config.domain

import kotlinx.serialization.Serializable

/** The app config's sign-up part: the sign-up page and the redirect URI it returns to. */
@Serializable
data class SignUp(
    val url: String? = null,
    val redirectUri: String? = null,
)
