/*
 * Holds a navigation header's look: a required background color, plus text and back-icon settings
 * that are optional and null by default.
 */
package com.sky.sport.common.domain.navigation

import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable
import app.navigation4.NavigationHeaderTextTheme
import app.navigation4.NavigationHeaderThemeSerializer

/**
 * Encoding and decoding go through NavigationHeaderThemeSerializer instead of the generated
 * serializer.
 */
@Serializable(with = NavigationHeaderThemeSerializer::class)
data class NavigationHeaderTheme(
    val backgroundColor: BackgroundColor,
    val textColor: String? = null,
    val text: NavigationHeaderTextTheme? = null,
    val backIconColor: String? = null,
    val backIconBackgroundColor: String? = null,
)
