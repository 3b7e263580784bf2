// Stand-in for the app's player SDK (core video add-ons), which no registry serves: a plain model keeping the
// values given.
package com.sky.core.player.addon.common.ads

/** Where an ad stands: its index in its break, the break's size, and the break's place in the content. */
data class AdPosition(val index: Int, val totalAds: Int, val type: AdPositionType)

enum class AdPositionType { PreRoll, MidRoll, PostRoll }
