/*
 * Fills a loading or error slot of a Coil subcompose image with the image's alt text. The kind
 * value chooses the branch, 0 for the loading slot and anything else for the error slot, and both
 * branches show the same alt text in the given style.
 */
package app.navigation3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.navigation4.Image
import coil.compose.SubcomposeAsyncImageScope

class SubcomposeImageSlot(
    private val image: Image,
    private val style: TextStyle,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope, it: Any, composer: Composer, flags: Int) {
        if (kind == 0) {
            Text(
                text = image.altText,
                style = style
            )
        } else {
            Text(
                text = image.altText,
                style = style
            )
        }
    }
}
