@file:JvmName("ImageRequestHelper")

package images

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The loading placeholder of an image: a grey 16:9 block where the image will be. */
@Composable
fun render(modifier: Modifier) {
    Box(modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.LightGray))
}
