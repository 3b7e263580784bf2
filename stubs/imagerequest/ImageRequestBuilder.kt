// Stand-in for Coil's ImageRequest.Builder under the name and property form decompiled app/util2/AppHelpers.kt uses (data, applyDefaults, build).
package imagerequest

import android.content.Context
import coil.request.ImageRequest

class ImageRequestBuilder(context: Context) {
    val builder = ImageRequest.Builder(context)

    var data: Any? = null
        set(value) {
            field = value
            builder.data(value)
        }

    /** The app's image defaults: a crossfade in. */
    fun applyDefaults() {
        builder.crossfade(true)
    }

    fun build(): ImageRequest = builder.build()
}
