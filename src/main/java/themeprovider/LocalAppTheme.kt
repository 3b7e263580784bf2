package themeprovider

/** The app theme local under the name these screens import; the one in app.theme. */
val LocalAppTheme = app.theme.LocalAppTheme
