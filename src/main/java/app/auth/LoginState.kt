/*
 * Two login states; DefaultAuthSession counts any value but LoggedOut as logged in.
 */
package app.auth

enum class LoginState {
    LoggedIn,
    LoggedOut
}
