@file:JvmName("ColorBoxes")

package app.theme2

import androidx.compose.ui.graphics.Color

// For DefaultColorScheme (Java): Compose's Color is a value class, so Java can neither box a packed
// colour (its constructor is synthetic) nor call copy or Color.Transparent (mangled names).

/**
 * The Color holding the packed colour [color], boxed for a list: typed nullable (never null) so the
 * JVM returns the Color object, not its packed long.
 */
@JvmName("box")
fun box(color: Long): Color? = Color(color.toULong())

/** The packed colour [color] with its alpha set to [alpha], as `color.copy(alpha = alpha)`. */
@JvmName("withAlpha")
fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** The packed Color.Transparent. */
@JvmName("transparent")
fun transparent(): Long = Color.Transparent.value.toLong()
