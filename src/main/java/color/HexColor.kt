package color

/** A colour written as a hex string ("#RRGGBB" or "#AARRGGBB"), as the screen styles give it. */
data class HexColor(val hex: String) {
    /** The colour as an ARGB int; six digits are opaque. */
    fun argb(): Int {
        val digits = hex.removePrefix("#")
        val value = digits.toLong(16)
        return if (digits.length == 6) (0xFF000000L or value).toInt() else value.toInt()
    }
}
