package app.snackbar

/**
 * Base of the snackbar events, under the name OpenSnackbarEvent gives it.
 */
sealed class AuthSession
