package com.sky.sport.interfaces.cmp

/** Padding, in pixels, the consent prompt leaves around its view. */
data class ConsentPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
)
