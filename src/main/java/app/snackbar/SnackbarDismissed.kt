package app.snackbar

/** No snackbar shown: the state a SnackbarStateHolder starts in and returns to on dismiss. */
data object SnackbarDismissed : AuthSession()
