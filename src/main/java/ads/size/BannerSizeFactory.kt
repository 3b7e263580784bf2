/*
 * Produces a square BannerSize from the display metrics, using the larger of the pixel width and
 * height for both sides; equality and hashing depend only on the context.
 */
package ads.size

import android.content.Context
import kotlin.math.max

class BannerSizeFactory(private val context: Context) : SizeProvider {
    override suspend fun create(): BannerSize {
        val metrics = context.resources.displayMetrics
        // Example: a 1080 by 2340 display gives 2340 for both width and height in either
        // orientation.
        val size = max(metrics.widthPixels, metrics.heightPixels)
        // The same dimension instance is used for both sides
        val dimension = PixelDimension(size)
        return BannerSize(
            dimension,
            dimension
        )
    }

    override fun equals(other: Any?): Boolean {
        return other === this || (other is BannerSizeFactory && other.context == context)
    }


    override fun hashCode() = context.hashCode()
}
