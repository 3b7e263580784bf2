package com.welravel.sportnews.network.model.video

/** A video as the entitlement check reads it: the asset, who supplies it, and what kind of clip it is. */
data class Video(
    val assetId: String?,
    val originatorHandle: String?,
    val originatorId: String?,
    val clipType: String?,
    val competition: String?,
    val sportCategory: String?,
    val sensitive: Boolean,
)
