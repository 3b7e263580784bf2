package app.images

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** A logo (a channel's, a competition's) loaded from [url], [height] dp high, its width following the image. */
@Composable
fun LogoImage(url: String, modifier: Modifier, height: Float = 16f) {
    AsyncImage(model = url, contentDescription = null, modifier = modifier.height(height.dp), contentScale = ContentScale.FillHeight)
}
