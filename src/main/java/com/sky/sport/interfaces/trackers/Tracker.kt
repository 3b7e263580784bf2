package com.sky.sport.interfaces.trackers

/**
 * A tracking SDK the user's consent switches on and off. vendorId names its consent vendor; an
 * empty id means the tracker takes no consent listener.
 */
interface Tracker {
    val vendorId: String

    fun isEnabled(): Boolean

    fun enable()

    fun disable()

    /** Reapplies the stored on/off state at start. */
    fun initialise()
}
