package app.core3

/** A state the expiry check reads: whether it is active, and the time it was stamped with. */
class ExpiryState(
    @JvmField val active: Boolean,
    @JvmField val timestamp: Long,
)
