package app.ui.theme

/** The app theme under the name these screens import; one theme, the one in app.theme. */
typealias AppTheme = app.theme.AppTheme

val LocalAppTheme = app.theme.LocalAppTheme
