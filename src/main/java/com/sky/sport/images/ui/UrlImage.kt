package com.sky.sport.images.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.images.crops.ImageFetcher
import coil.ImageLoader
import coil.compose.AsyncImage
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.images.domain.AspectRatio
import org.koin.compose.koinInject
import app.images.crops.AspectRatio as CropAspectRatio

/**
 * The image at [url], cropped to fill its box. With the image-crops [config] the image server's
 * crop of [aspectRatio] that fits the drawn width is loaded (app.images.crops.ImageFetcher);
 * without it the URL is loaded as given.
 */
@Composable
fun UrlImage(url: String, aspectRatio: AspectRatio, config: ImageCropsConfig?, modifier: Modifier) {
    val context = LocalContext.current
    val cropListFetcher: app.images.ImageFetcher? = if (config != null) koinInject() else null
    val imageLoader = remember(config, aspectRatio) {
        ImageLoader.Builder(context).components {
            if (config != null && cropListFetcher != null) {
                add(ImageFetcher(cropListFetcher, config.serverURL, CropAspectRatio.valueOf(aspectRatio.name)))
            }
        }.build()
    }
    DisposableEffect(imageLoader) { onDispose { imageLoader.shutdown() } }
    AsyncImage(model = url, contentDescription = null, imageLoader = imageLoader, modifier = modifier, contentScale = ContentScale.Crop)
}
