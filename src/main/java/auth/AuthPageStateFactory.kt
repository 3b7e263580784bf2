package auth

import browser.BrowserState
import kotlin.jvm.internal.Ref

/**
 * Makes the state of a sign-in (kind 0) or sign-up (kind 1) page opening at [authUrl]; the plain
 * login and sign-up URLs and the analytics label travel with it.
 */
class AuthPageStateFactory(
    private val authUrl: String,
    private val loginUrl: String?,
    private val signUpUrl: String?,
    private val label: Ref.ObjectRef<Any?>,
    private val kind: Int,
) : () -> BrowserState {
    override fun invoke(): BrowserState = BrowserState(authUrl)
}
