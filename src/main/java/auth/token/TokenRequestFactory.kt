package auth.token

import android.net.Uri
import com.sky.sport.config.domain.Login
import extensions.getDualLoginType
import extensions.getOriginalDomain
import login.DualAuthorizationLogin

/**
 * Create a DualAuthorizationLogin object from the DualRefresh config.
 * Returns null if required values are missing.
 *
 * @param refresh The DualRefresh config
 * @param loginRedirectUri The login redirect URI used by the device
 */
internal fun createTokenRequest(
    refresh: Login.DualRefresh,
    loginRedirectUri: Uri
): DualAuthorizationLogin? {
    // A null from either redirect-URI lookup, or from the two config values below, means no
    // request is built.
    val originalDomain = getOriginalDomain(loginRedirectUri) ?: return null
    val dualLoginType = getDualLoginType(loginRedirectUri) ?: return null

    // Only tokenUrl and clientId are required; redirectUri and authHeader pass through unchecked.
    val endpoint = refresh.tokenUrl ?: return null
    val clientId = refresh.clientId ?: return null

    return DualAuthorizationLogin(
        endpoint,
        originalDomain,
        refresh.redirectUri,
        refresh.authHeader,
        clientId,
        dualLoginType
    )
}
