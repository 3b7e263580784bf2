package com.sky.sport.common.domain.navigation

import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable

/**
 * Only backgroundColor is required; any other field missing from the input decodes as null.
 */
@Serializable
data class NavigationHeaderTheme(
    val backgroundColor: BackgroundColor,
    val textColor: String? = null,
    val text: NavigationHeaderTextTheme? = null,
    val backIconColor: String? = null,
    val backIconBackgroundColor: String? = null,
)
