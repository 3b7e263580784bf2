package com.welravel.sourcepoint.models

/** Padding, in pixels, around the consent message view. */
data class CmpPadding(
    val paddingStart: Int,
    val paddingTop: Int,
    val paddingEnd: Int,
    val paddingBottom: Int,
)
