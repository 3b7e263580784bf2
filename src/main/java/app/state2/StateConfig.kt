package app.state2

/** A state machine's settings: which session it tracks, from where to where, with what, and its timeout. */
class StateConfig(
    @JvmField val id: String?,
    @JvmField val name: String?,
    @JvmField val type: String?,
    @JvmField val source: String?,
    @JvmField val target: String?,
    @JvmField val payload: Map<String, Any?>?,
    @JvmField val timeoutMillis: Long,
    @JvmField val repeating: Boolean,
) {
    companion object {
        /** A new config of the values given (the payload copied). */
        @JvmStatic
        fun create(
            id: String?, name: String?, type: String?, source: String?, target: String?,
            payload: Map<String, Any?>?, timeoutMillis: Long, repeating: Boolean,
        ): StateConfig = StateConfig(id, name, type, source, target, payload?.toMap(), timeoutMillis, repeating)
    }
}
