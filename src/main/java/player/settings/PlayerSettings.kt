package player.settings

/**
 * The player's network settings the bandwidth meter reads: an initial bitrate to start from (null
 * lets the meter use its own), whether to strip the might-not-use-full-network-speed flag from
 * data specs, and the bandwidth the estimate is capped against.
 */
class PlayerSettings(
    val initialBitrate: Long? = null,
    val forceFullNetworkSpeed: Boolean = false,
    val bandwidthScale: Long = Long.MAX_VALUE,
)
