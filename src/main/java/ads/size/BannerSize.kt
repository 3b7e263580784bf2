/*
 * Holds a banner's width and height as Dimension values, and its DEFAULT uses
 * BannerSizeDefaults.SIZE for both sides.
 */
package ads.size

import app.util.Dimension

data class BannerSize(val width: Dimension, val height: Dimension) {

    override fun toString() = "Size(width=$width, height=$height)"

    companion object {
        val DEFAULT = BannerSize(BannerSizeDefaults.SIZE, BannerSizeDefaults.SIZE)
    }

}
