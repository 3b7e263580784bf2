/*
 * Serializable styling for bottom navigation that pairs a background colour with icon and text
 * styles.
 */
package com.sky.sport.common.domain.navigation

import com.sky.sport.common.domain.BackgroundColor

import kotlinx.serialization.Serializable

@Serializable
data class BottomNavTheme(
    val backgroundColor: BackgroundColor,
    val icon: Icon,
    val text: Text,
)
