package model

import style.Solid

/** A call-to-action button: its label and, for each theme, the colours it is drawn in. */
data class CallToAction(
    val label: String? = null,
    val colors: Colors? = null,
) {
    /** The colour sets for the light and the dark theme; either may be missing. */
    data class Colors(val light: ColorSet? = null, val dark: ColorSet? = null)

    /** Fill and border as solid colours, text as a hex string; any may be missing. */
    data class ColorSet(
        val backgroundColor: Solid? = null,
        val borderColor: Solid? = null,
        val textColor: String? = null,
    )
}
