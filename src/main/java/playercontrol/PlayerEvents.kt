package playercontrol

/** Events the player screen reports. */
interface PlayerEvents {
    fun onSeek(positionMillis: Long)
}
