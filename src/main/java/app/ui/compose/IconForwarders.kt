@file:JvmName("IconForwarders")

package app.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import com.sky.sport.group.ui.presentation.SkyColor

// For IconComposable (Java): the Compose calls it makes take Color/Dp value classes, so their JVM
// names are mangled or their constructors synthetic, and Java can't call them.

/** A vector builder of [defaultWidth] by [defaultHeight] dp over a viewport of the given size. */
@JvmName("vectorBuilder")
fun vectorBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float): ImageVector.Builder =
    ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight)

/** A solid black brush, the fill of Material's filled icons. */
@JvmName("blackBrush")
fun blackBrush(): SolidColor = SolidColor(Color.Black)

/** Adds the path [pathData] filled with [fill] to [builder]. */
@JvmName("addPath")
fun addPath(builder: ImageVector.Builder, pathData: List<PathNode>, fill: Brush) {
    builder.addPath(pathData, fill = fill)
}

/** The packed colour the theme gives the search icon. */
@JvmName("searchIconTint")
fun searchIconTint(colors: SkyColor): Long = colors.searchIconTint.value.toLong()

/** Material3's Icon, the tint given as a packed colour (the content colour when left out). */
@Composable
@JvmName("icon")
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Long = LocalContentColor.current.value.toLong()) {
    Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))
}
