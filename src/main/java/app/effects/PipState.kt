package app.effects

/** The picture-in-picture state the player reports: entered (STARTED), back to full (RESTORED) or dismissed (CLOSED). */
enum class PipState { STARTED, RESTORED, CLOSED }
