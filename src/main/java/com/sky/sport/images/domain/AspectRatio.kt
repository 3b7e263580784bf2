/*
 * Width-to-height ratios, for example 16 divided by 9 gives 1.7777778.
 */
package com.sky.sport.images.domain

enum class AspectRatio(val ratio: Float) {
    SIXTEEN_BY_NINE(1.7777778f),
    FOUR_BY_THREE(1.3333334f)
}
