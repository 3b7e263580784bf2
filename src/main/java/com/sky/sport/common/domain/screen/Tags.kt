package com.sky.sport.common.domain.screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a tag decorator marks: the item's significance or its category; named as the decorator's "type". */
@Serializable
enum class TagType { @SerialName("significance") Significance, @SerialName("category") Category }

/** The named tag styles the app draws. */
@Serializable
enum class TagThemeName {
    SignificanceBreaking,
    SignificanceDefault,
    SignificanceExclusive,
    SignificanceHeroBreaking,
    SignificanceLive,
    SignificanceLivePlay,
    SignificanceNew,
    SignificanceTransfer,
    CategoryDark,
    CategorySport,
    CategoryTransparent,
}

/** The theme a tag decorator names. */
@Serializable
data class TagThemes(val name: TagThemeName)
