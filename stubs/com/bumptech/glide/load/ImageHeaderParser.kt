// Stand-in for Glide's ImageHeaderParser (Glide is not among the build's dependencies): the image types and the unknown-orientation value decompiled app/app/shared/SharedHelpers.kt reads.
package com.bumptech.glide.load

interface ImageHeaderParser {
    enum class ImageType { GIF, JPEG, RAW, PNG_A, PNG, WEBP_A, WEBP, ANIMATED_WEBP, AVIF, ANIMATED_AVIF, UNKNOWN }

    companion object {
        const val UNKNOWN_ORIENTATION = -1
    }
}
