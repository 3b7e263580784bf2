package com.sky.sport.config.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The app config's login part: the login page and the redirect URI it returns to. A dual-phase
 * login also names where its token is revoked at logout.
 */
@Serializable
sealed class Login {
    abstract val loginUrl: String?
    abstract val redirectUri: String?

    @Serializable
    @SerialName("single")
    data class Single(
        override val loginUrl: String? = null,
        override val redirectUri: String? = null,
    ) : Login()

    @Serializable
    @SerialName("dual")
    data class Dual(
        override val loginUrl: String? = null,
        override val redirectUri: String? = null,
        val revokeUrl: String? = null,
    ) : Login()

    /** The token endpoint settings of a dual-phase login refresh. */
    @Serializable
    data class DualRefresh(
        val tokenUrl: String? = null,
        val clientId: String? = null,
        val redirectUri: String,
        val authHeader: String,
    )
}
