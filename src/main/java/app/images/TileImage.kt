package app.images

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import app.images.crops.AspectRatio
import coil.compose.AsyncImage
import com.sky.sport.config.domain.ImageCropsConfig

/**
 * A tile's picture: [imageUrl] loaded into a box of [aspectRatio], cropped to fill it. Picking the
 * image server's own crop ([imageCropsConfig]) needs its crop list, which no file of the project
 * holds (com.sky.sport.images.domain.ImageResponse), so the URL is loaded as given.
 */
@Composable
fun TileImage(imageUrl: String, aspectRatio: AspectRatio, imageCropsConfig: ImageCropsConfig?, modifier: Modifier) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier.aspectRatio(aspectRatio.ratio).testTag("TileImage"),
        contentScale = ContentScale.Crop,
    )
}
