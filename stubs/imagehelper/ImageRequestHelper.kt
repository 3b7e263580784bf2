// Stand-in for Coil's placeholder setter under the name decompiled app/util2/AppHelpers.kt calls with an explicit composer.
package imagehelper

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer
import imagerequest.ImageRequestBuilder

object ImageRequestHelper {
    @Suppress("UNUSED_PARAMETER")
    fun placeholder(builder: ImageRequestBuilder, drawable: Drawable, composer: Composer) {
        builder.builder.placeholder(drawable)
    }
}
