package app.result

/** The outcome of a login as the session reports it: invalid when no usable login is held. */
data class ResultFlow(val invalid: Boolean)
