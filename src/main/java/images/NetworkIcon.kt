package images

import androidx.compose.runtime.Composable
import coil.compose.AsyncImage

/**
 * An icon loaded from [url], drawn at the size of its container.
 */
@Composable
fun NetworkIcon(url: String) {
    AsyncImage(model = url, contentDescription = null)
}
