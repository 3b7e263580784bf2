/*
 * Event carrying a snackbar message, whose toString labels it as Open.
 */
package app.snackbar

import message.SnackbarMessage

data class OpenSnackbarEvent(
    val snackbarMessage: SnackbarMessage
) : AuthSession() {
    override fun toString(): String = "Open(snackbarMessage=$snackbarMessage)"
}
