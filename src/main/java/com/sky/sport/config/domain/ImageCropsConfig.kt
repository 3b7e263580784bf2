package com.sky.sport.config.domain

import kotlinx.serialization.Serializable

/** The app config's image-crops part: the image server that tiles, carousels and grids load crops from. */
@Serializable
data class ImageCropsConfig(
    val serverURL: String,
)
