package app.colors

import androidx.compose.ui.graphics.Color

/** A BFF colour string ("#RRGGBB" or "#AARRGGBB") as a Compose colour; any other text throws. */
fun String.toColor(): Color = Color(android.graphics.Color.parseColor(this))
