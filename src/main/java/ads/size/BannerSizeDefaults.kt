package ads.size

import app.util.Dimension

object BannerSizeDefaults {
    /** A side with no size given. */
    val SIZE: Dimension = object : Dimension {
        override fun toString() = "Undefined"
    }
}
