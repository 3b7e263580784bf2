package app.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** The colour as the app theme keeps it: an ARGB value (as in app.theme.AppTheme.Colors). */
fun Color.toThemeColor(): Long = toArgb().toLong() and 0xFFFFFFFFL
