// Stand-in for Coil's AsyncImage under the name decompiled app/util2/AppHelpers.kt calls with an explicit composer (the decompiled default arguments are dropped).
package imagecompose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.ImageLoader
import coil.compose.AsyncImage
import runtime.invokeComposable

object ImageContent {
    @Suppress("UNUSED_PARAMETER")
    fun asyncImage(
        model: Any?,
        imageLoader: ImageLoader,
        modifier: Modifier,
        placeholder: Any?,
        error: Any?,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        colorFilter: Any?,
        filterQuality: Int,
        clipToBounds: Boolean,
        onState: Any?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        composer.invokeComposable {
            // Placeholder, error, alpha, colorFilter, filterQuality, clipToBounds and onState are
            // dropped here, though Coil's AsyncImage applies each of them.
            AsyncImage(model = model, contentDescription = null, imageLoader = imageLoader, modifier = modifier, alignment = alignment, contentScale = contentScale)
        }
    }
}
