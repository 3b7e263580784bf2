package drawing

import color.HexColor

/** The ARGB int of a hex colour string ("#RRGGBB" is opaque). */
fun hexToColor(hex: String): Int = HexColor(hex).argb()
