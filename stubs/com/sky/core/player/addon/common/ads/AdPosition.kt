// Stand-in (issue 4): the player SDK add-on's ad position types the MediaTailor models build.
package com.sky.core.player.addon.common.ads

enum class AdPositionType { PreRoll, MidRoll, PostRoll }

/** Where an ad sits: its index among [total] ads of a break of [type]. */
data class AdPosition(val index: Int, val total: Int, val type: AdPositionType)
