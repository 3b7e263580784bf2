/*
 * Renders a rounded promotion card with a cropped image and a centred bold title, picking one of
 * two ConstraintSets from the device font scale. PromotionTile reads the font scale and window
 * width, builds the constraint set and passes it to PromotionTileContent. PromotionTileContent
 * places PromotionImage and PromotionTitle by the layout ids "image" and "title", which both
 * constraint sets reference. When crop config is present, PromotionImage adds an ImageFetcher to a
 * remembered Coil image loader and shuts that loader down when it is disposed.
 */
package app.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import app.images.crops.ImageFetcher
import app.images.crops.AspectRatio
import app.theme2.WindowSizing
import app.theme.LocalAppTheme
import coil.ImageLoader
import com.sky.sport.group.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import org.koin.compose.koinInject

@Composable
fun PromotionTile(promotionTile: Component.PromotionTile, imageConfig: ImageCropsConfig?, modifier: Modifier) {
    val fontScale = LocalConfiguration.current.fontScale
    // Expanded width widens the gap between the image and the title in the side-by-side layout.
    val expandedWidth = WindowSizing.isExpandedWidth(currentComposer)
    // Large font scales stack the image above the title instead of placing them side by side.
    val constraintSet = if (fontScale <= 1.0f) {
        promotionTileConstraints(expandedWidth)
    } else if (fontScale >= 1.5f) {
        largeFontPromotionTileConstraints()
    } else {
        // Scales strictly between 1.0 and 1.5, for example 1.3, fail both earlier tests and reach
        // this branch, so they keep the side-by-side layout just as 1.0 does.
        promotionTileConstraints(expandedWidth)
    }
    PromotionTileContent(promotionTile, imageConfig, constraintSet, modifier)
}

/**
 * Side-by-side layout: the image spans the full tile height and takes its width from the 16:9
 * ratio. At the 92dp minimum height it is about 163.6dp wide (92 × 16 / 9). The title fills the
 * rest of the width, centred vertically, starting 16dp after the image on expanded widths and 8dp
 * otherwise, with an 8dp end margin.
 */
private fun promotionTileConstraints(isExpandedWidth: Boolean) = ConstraintSet {
    val image = createRefFor("image")
    val title = createRefFor("title")
    constrain(image) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        height = Dimension.fillToConstraints
        width = Dimension.ratio("16:9")
    }
    constrain(title) {
        start.linkTo(image.end, margin = if (isExpandedWidth) 16.dp else 8.dp)
        end.linkTo(parent.end, margin = 8.dp)
        centerVerticallyTo(parent)
        width = Dimension.fillToConstraints
    }
}

/**
 * Stacked layout: the image spans the full width with no height constraint of its own, and the
 * title sits directly beneath it, inset 8dp on each side.
 */
private fun largeFontPromotionTileConstraints() = ConstraintSet {
    val image = createRefFor("image")
    val title = createRefFor("title")
    constrain(image) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
    }
    constrain(title) {
        top.linkTo(image.bottom)
        start.linkTo(parent.start, margin = 8.dp)
        end.linkTo(parent.end, margin = 8.dp)
        width = Dimension.fillToConstraints
    }
}

@Composable
internal fun PromotionTileContent(
    promotionTile: Component.PromotionTile,
    imageConfig: ImageCropsConfig?,
    constraintSet: ConstraintSet,
    modifier: Modifier
) {
    // The ids passed to layoutId below must match the createRefFor names in both constraint sets,
    // or the children are left unconstrained. clearAndSetSemantics replaces the children's
    // semantics with one node described by the title, so the image needs no description of its
    // own.
    ConstraintLayout(
        constraintSet = constraintSet,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(LocalAppTheme.current.colors.tileBackground)
            .testTag("PromotionTile")
            .heightIn(min = 92.dp)
            .clearAndSetSemantics { contentDescription = promotionTile.title }
    ) {
        PromotionImage(imageUrl = promotionTile.imageUrl, imageCropsConfig = imageConfig, modifier = Modifier.layoutId("image"))
        PromotionTitle(title = promotionTile.title, modifier = Modifier.layoutId("title"))
    }
}

@Composable
private fun PromotionImage(imageUrl: String?, imageCropsConfig: ImageCropsConfig?, modifier: Modifier) {
    val promotionAspectRatio = AspectRatio.SIXTEEN_BY_NINE
    val placeholder = if (LocalAppTheme.current.isDarkTheme) R.drawable.loading_tile_large else R.drawable.loading_tile
    val context = LocalContext.current
    // A crop fetcher exists only when crop config is given; without one, the loader keeps Coil's
    // default components.
    val cropFetcher = imageCropsConfig?.let {
        ImageFetcher(koinInject(), it.serverURL, promotionAspectRatio)
    }
    // The loader is keyed on context and crop config, so it captures the fetcher built in the
    // composition where those keys last changed. Fetchers built on later recompositions are not
    // added.
    val imageLoader = remember(context, imageCropsConfig) {
        ImageLoader.Builder(context)
            .components {
                cropFetcher?.let {
                    add(it)
                }
            }
            .build()
    }
    // Each loader is shut down when it leaves composition or is replaced after a key change, so
    // replaced loaders do not keep running.
    DisposableEffect(imageLoader) {
        onDispose { imageLoader.shutdown() }
    }
    // The same themed placeholder shows while loading, on error, and when imageUrl is null,
    // because Coil shows the fallback for null data.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .data(imageUrl)
        .build()
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun PromotionTitle(title: String, modifier: Modifier) {
    // Expanded widths get 32sp text and line height, and other widths get 20sp, so line height
    // always equals font size.
    val fontSize = if (WindowSizing.isExpandedWidth(currentComposer)) {
        32.sp
    } else {
        20.sp
    }
    val lineHeight = if (WindowSizing.isExpandedWidth(currentComposer)) {
        32.sp
    } else {
        20.sp
    }
    // The title is always white and centred, with 8dp of vertical padding inside its constrained
    // area.
    Text(
        text = title,
        modifier = modifier.padding(vertical = 8.dp),
        textAlign = TextAlign.Center,
        style = TextStyle(
            color = Color.White,
            fontSize = fontSize,
            fontFamily = FontFamily(Font(R.font.promotion_title, FontWeight.Bold)),
            lineHeight = lineHeight
        )
    )
}
