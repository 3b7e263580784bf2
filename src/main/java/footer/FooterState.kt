package footer

/** What the "more" menu's footer shows under its last card (for example the app version). */
data class FooterState(val text: String)
