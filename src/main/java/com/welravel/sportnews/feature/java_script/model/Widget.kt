package com.welravel.sportnews.feature.java_script.model

/** A widget of an article page as its web-widget JSON describes it; any field may be missing. */
data class Widget(
    val sdcId: String?,
    val assetId: String?,
    val originatorHandle: String?,
    val packageName: String?,
    val clipType: String?,
    val originatorId: String?,
    val caption: String?,
    val init: String?,
    val sensitive: Boolean?,
    val competition: String?,
    val sportCategory: String?,
    val url: String?,
    val type: String?,
    val state: String?,
    val componentName: String?,
)
