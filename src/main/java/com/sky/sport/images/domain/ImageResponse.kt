package com.sky.sport.images.domain

import app.images.Sizes
import kotlinx.serialization.Serializable

/**
 * The image server's crop list for one image: for each aspect ratio (keyed as
 * [ConstraintAspectRatio.ratio], e.g. "16:9") the crop sizes it holds, each "WIDTHxHEIGHT".
 */
@Serializable
data class ImageResponse(val crops: Map<String, Sizes> = emptyMap()) {

    /** The crops of [aspectRatio] as (width, height) pairs; entries not of the form WxH are skipped. */
    fun sizesOf(aspectRatio: ConstraintAspectRatio): List<Pair<Int, Int>> =
        crops[aspectRatio.ratio]?.sizes.orEmpty().mapNotNull { size ->
            val parts = size.split('x')
            val width = parts.getOrNull(0)?.toIntOrNull()
            val height = parts.getOrNull(1)?.toIntOrNull()
            if (parts.size == 2 && width != null && height != null) width to height else null
        }
}
