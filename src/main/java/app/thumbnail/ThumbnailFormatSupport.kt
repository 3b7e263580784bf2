package app.thumbnail

import G2.d_2
import w2.r_2

class ThumbnailFormatSupport(
    order: Int
) : d_2(order) {
    /**
     * Only formats whose a equals "thumbnails" get d_2.d(4, 0, 0); every other format gets
     * d_2.d(0, 0, 0).
     */
    override fun z(format: r_2): Int =
        if (format.a == "thumbnails") d_2.d(
            4,
            0,
            0,
        ) else d_2.d(0, 0, 0)

    override fun i(): String = ThumbnailFormatSupport::class.java.simpleName
    override fun k(): Boolean = false
    override fun l(): Boolean = false
    override fun v(position: Long, duration: Long) {}
}
