/*
 * Describes a carousel skeleton made of a layout, header, body, close button and a placeholder
 * count.
 */
package com.sky.sport.common.domain.screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The name "carousel" is the polymorphic type discriminator, and count is read from the JSON key
 * skeletonCount.
 */
@Serializable
@SerialName("carousel")
data class ContentCarouselSkeleton(
    val layout: CarouselLayout,
    @SerialName("skeletonCount") val count: Int,
    val header: CarouselHeader,
    val body: CarouselBody,
    val closeButton: CarouselClose
)
