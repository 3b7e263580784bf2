package themestate

/** The app theme under the name these screens import; one theme, the one in app.theme. */
typealias AppTheme = app.theme.AppTheme
