package app.theme

/** The theme's composition locals under the name the tile renderers read them by. */
object ThemeLocals {
    val LocalAppTheme = app.theme.LocalAppTheme
}
