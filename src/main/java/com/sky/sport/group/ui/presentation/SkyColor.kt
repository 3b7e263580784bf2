/*
 * Declares the colour palette that a theme implementation must provide, as single Color values and
 * as List<Color> entries that each carry several colours. The members are abstract properties with
 * no default getters, so every implementation must define all of them. Adding a member therefore
 * forces each implementation to supply a value.
 */
package com.sky.sport.group.ui.presentation

import androidx.compose.ui.graphics.Color

interface SkyColor {
    val corePrimary: Color
    val coreSecondary: Color
    val coreTertiary: Color
    val coreBackground: Color
    val coreNeutral: Color
    val coreShade: Color
    val coreSurfacePrimary: Color
    val coreSurfaceSecondary: Color
    /**
     * The outline is a list of colours rather than a single one.
     */
    val coreSurfaceOutline: List<Color>
    val utilityPrimary: Color
    /**
     * A list companion to the single utilityPrimary colour.
     */
    val utilityPrimaryGradient: List<Color>
    val utilitySuccess: Color
    val brandPrimary: Color
    val brandSecondary: Color
    val brandTertiary: Color
    /**
     * Each brand colour has both a single value and a list form.
     */
    val brandPrimaryGradient: List<Color>
    val brandSecondaryGradient: List<Color>
    val brandTertiaryGradient: List<Color>

    val gridGradientEndColor: Color
    val surfaceTile: Color
    val surfaceFabButton: Color
    val breakingGradient: List<Color>
    val breakingHero: Color
    val carouselGridBackground: Color
    val carouselTileBackground: Color
    val headerTextColor: Color
    val generalBoxBackground: Color
    val generalBoxResultsTitle: Color
    val oldAppBackground: Color
    val chipsOutline: Color
    val buttonEnabledGradientBackground: List<Color>
    val buttonDisabledBackground: Color
    val largeTileImageOverlayColors: List<Color>
    val footballScorePost: Color
    val footballScoreBorderPost: Color
    /**
     * This and the next member are LiveTallaLor variants of the two football score colours above,
     * declared as their own members.
     */
    val footballScoreBorderPostLiveTallaLor: Color
    val footballScorePostLiveTallaLor: Color
    val divider1: Color
    val divider2: Color
    val f1NotFinished: List<Color>
    val f1NotFinishedTextColor: Color
    /**
     * A separate member from utilityPrimary, so implementations may give the two different values.
     */
    val utilityPrimary2: Color
    val calendarTodayBackground: Color
    val modalButtonGradientBackground: List<Color>
    val dashedDivider: Color
    val progressBarColor: Color
    val progressBarEGPTile: Color
    val progressBarTrackColor: Color
    val entityButtonBackground: List<Color>
    val entityButtonBorderTint: Color
    val entityButtonShadowColor: List<Color>

    // WelvaZo
    val welvaZoTabKeyline: Color

    // Available Streams Selector
    val soldaVanButtonSelected: Color

    // SearchScreen
    val searchItemBackground: List<Color>
    val searchQueryBoxBackground: Color
    val searchQueryHint: Color
    val searchQueryText: Color
    val searchSignInText: Color
    val searchIconTint: Color
    val searchBackBackground: Color
    val searchBackTint: Color
    val searchItemIconBackground: Color
    val searchItemIconStroke: Color
    val searchItemTickIconTint: Color

    // EventLists
    val eventListScreenCardColor: Color
    val live: Color

    // Home
    val bottomBarBackground: Color
    val bottomBarDivider: Color
    val bottomIconsText: Color
    val bottomIconsSelected: Color
    val bottomIconsUnSelected: Color
    val disabledButtonBackground: Color
    val transferText: Color

    // Sport Chooser
    val sportsChooserRailBackgroundColors: List<Color>
    val railPlaceholderButtonBackground: Color
    val railAddButtonBackground: List<Color>
    val railEditButtonBackground: Color
    val railEditButtonBorderTint: Color
    val railAddButtonIconTint: Color
    val railEditButtonIconTint: Color
    // Event Calendar
    val eventCalendarSelectedDay: List<Color>
    val eventCalendarMaskShadow: List<Color>

    /**
     * Four numbered shadow colours with no ordering enforced between them.
     */
    val shadow1: Color
    val shadow2: Color
    val shadow3: Color
    val shadow4: Color

    // Button Colours
    val error : Color
    val errorIcon : Color
    val liveGradient : List<Color>
    /**
     * White and black are interface members rather than constants, so each implementation chooses
     * its own values.
     */
    val white : Color
    val black : Color

    val snackbarContainer : Color
    val snackbarText : Color

    // Refactored Carousel
    val carouselIndexTileBackground : List<Color>
    val carouselIndexHeadline : List<Color>
    val moreLikeThisCarouselTileBackground: Color
    val moreLikeThisCloseButton: Color

    val preferencesSearchBoxBackground: Color
    val preferencesSelectedBorder: Color

    val calendarTodayButtonBg: Color

    // Tennis Event Centre
    val tennisServingMarker : Color
}
