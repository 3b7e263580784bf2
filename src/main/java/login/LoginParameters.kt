/*
 * A public type whose token URL, authorization value and client id are readable only inside the
 * module.
 */
package login

data class LoginParameters(
    internal val tokenUrl: String,
    internal val authorization: String,
    internal val clientId: String
)
