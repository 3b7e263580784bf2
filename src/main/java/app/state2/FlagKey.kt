package app.state2

/** The name a state machine's flag is kept under. */
class FlagKey(@JvmField val name: String)
