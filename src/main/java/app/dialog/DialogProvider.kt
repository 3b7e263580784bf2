package app.dialog

/**
 * The web screen's dialog: its text and the destination its confirm button leads to (the login or
 * entitlement screen the page asked for).
 */
data class DialogProvider(val title: String, val message: String, val confirmLabel: String, val confirmRoute: Any)
