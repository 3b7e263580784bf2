package images

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImage
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.images.domain.AspectRatio

/**
 * The full-screen image destination: the image at [url] fitted to the screen; a tap runs
 * [onClick]. Each finished load (the success or error state) goes to [imageLoadingListener] and,
 * when given, to [imageLoadingListener2]. [imageCropsConfig] and [qualifier] name the image
 * server's crop the tiles load; the full-screen view shows the whole image.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun FullScreenImage(
    url: String,
    imageCropsConfig: ImageCropsConfig,
    qualifier: AspectRatio,
    imageLoadingListener: (Any?) -> Unit,
    contentDesc: String?,
    onClick: () -> Unit,
    modifier: Modifier?,
    imageLoadingListener2: ((Any?) -> Unit)?,
) {
    AsyncImage(
        model = url,
        contentDescription = contentDesc,
        modifier = (modifier ?: Modifier).fillMaxSize().clickable(onClick = onClick).testTag("FullScreenImage"),
        contentScale = ContentScale.Fit,
        onSuccess = { state -> imageLoadingListener(state); imageLoadingListener2?.invoke(state) },
        onError = { state -> imageLoadingListener(state); imageLoadingListener2?.invoke(state) },
    )
}
