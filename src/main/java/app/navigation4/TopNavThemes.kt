package app.navigation4

/** A top nav's light/dark theme pair is the common domain's TopNavThemes. */
typealias TopNavThemes = com.sky.sport.common.domain.navigation.TopNavThemes
