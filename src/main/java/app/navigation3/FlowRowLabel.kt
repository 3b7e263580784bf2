/*
 * Draws a footer label's text and, when the label has an image, loads that image through Coil at
 * the same height as the rendered text. Which image URL is used depends on useAltText. While the
 * image loads or after it fails, SubcomposeImageSlot shows the image's alt text instead.
 */
package app.navigation3

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import app.navigation4.Footer
import coil.compose.SubcomposeAsyncImage
import coil.imageLoader
import coil.request.ImageRequest

class FlowRowLabel(
    private val label: Footer,
    private val textStyle: TextStyle,
    private val useAltText: Boolean
) {
    @Composable
    operator fun invoke(scope: Any, composer: Composer, flags: Int) {
        // The image is as tall as the rendered label text
        val textHeightPx = rememberTextMeasurer().measure(label.text, textStyle).size.height
        // Converts the measured pixel height to dp so the value can size the image through a
        // Modifier.
        val textHeight = with(LocalDensity.current) { textHeightPx.toDp() }
        Text(text = label.text, style = textStyle)
        label.image?.let {
            // True selects the dark URL and false selects the light one.
            val imageUrl = if (useAltText) it.urlDark else it.urlLight
            val context = LocalContext.current
            // The URL doubles as both cache keys, so a given URL is cached under one entry.
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .crossfade(true)
                .diskCacheKey(imageUrl)
                .memoryCacheKey(imageUrl)
                .build()
            // Passes 0 for the loading slot and 1 for the error slot.
            SubcomposeAsyncImage(
                model = request,
                contentDescription = it.altText,
                imageLoader = context.imageLoader,
                modifier = Modifier.height(textHeight),
                loading = { state -> SubcomposeImageSlot(it, textStyle, 0)(this, state, currentComposer, 0) },
                error = { state -> SubcomposeImageSlot(it, textStyle, 1)(this, state, currentComposer, 0) },
            )
        }
    }
}
