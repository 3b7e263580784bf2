package style

/** A solid colour written as a hex string ("#RRGGBB" or "#AARRGGBB"). */
data class Solid(val hex: String) {
    fun colorHex(): String = hex
}
