/*
 * Lays out a carousel grid as a full-width column, with a gradient-tinted title from the grid's
 * header above CarouselGridTiles. The title gets its colors by rendering in its own offscreen
 * layer and drawing through CarouselDrawWithCache, whose overlay paints with SrcAtop so the
 * gradient lands only on the text glyphs.
 */
package app.carousel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import spacing.horizontalPadding
import app.theme.LocalAppTheme

@Composable
fun carouselGrid(
    carouselGrid: Component.CarouselGrid,
    carouselTileType: Component.Tile.CarouselTileType,
    config: ImageCropsConfig?,
    onSelectedCarouselTile: (Carousel) -> Unit,
    index: Int,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
    ) {
        // The tag includes index so each grid on a screen gets its own title tag; for example,
        // index 2 gives CarouselGridComponentTitle2.
        val carouselGridTitleModifier = Modifier
            .fillMaxWidth()
            .padding(start = horizontalPadding(), end = horizontalPadding(), bottom = 16.dp)
            .testTag("CarouselGridComponentTitle$index")
        carouselGridTitle(title = carouselGrid.header.title, modifier = carouselGridTitleModifier)
        // The tiles receive a bare Modifier, so the caller's modifier shapes only the outer column
        // and not the tiles.
        CarouselGridTiles(
            0,
            null,
            null,
            carouselGrid,
            carouselTileType,
            config,
            onSelectedCarouselTile,
            index,
            Modifier,
        )
    }
}

@Composable
fun carouselGridTitle(title: String, modifier: Modifier) {
    val gradientColors = LocalAppTheme.current.colors.titleGradientColors
    // Offscreen compositing confines the SrcAtop blend to this layer. Without it, the gradient
    // would also cover whatever was already drawn behind the text. The remember is keyed on
    // gradientColors, so the draw callback is rebuilt only when the theme's colors change.
    val gradientModifier = modifier
        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithCache(remember(gradientColors) { CarouselDrawWithCache(0, gradientColors) })
    Text(
        text = title,
        modifier = gradientModifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = LocalAppTheme.current.typography.carouselTitle.copy(
            fontFamily = FontFamily(Font(2131296266, FontWeight.W600)),
        ),
    )
}
