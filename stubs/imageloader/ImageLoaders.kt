// Stand-in for Coil's singleton image loader under the name decompiled app/util2/AppHelpers.kt calls.
package imageloader

import android.content.Context
import coil.Coil
import coil.ImageLoader

object ImageLoaders {
    fun imageLoader(context: Context): ImageLoader = Coil.imageLoader(context)
}
