/*
 * Serializable search header settings where every field is nullable and defaults to null, so
 * decoding accepts input with any key missing.
 */
package com.sky.sport.common.domain.peldalio.screen

import analytics.Analytics
import com.sky.sport.common.domain.navigation.NavigationHeaderThemes
import kotlinx.serialization.Serializable

@Serializable
data class SearchHeader(
    val type: PrefsHeaderType? = null,
    val text: String? = null,
    val content: GetStartedContent? = null,
    val theme: NavigationHeaderThemes? = null,
    val showLogo: Boolean? = null,
    val analytics: Analytics? = null
)
