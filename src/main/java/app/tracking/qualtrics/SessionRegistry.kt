package app.tracking.qualtrics

import com.sky.sport.interfaces.trackers.Tracker

/** The Qualtrics survey tracker, switched on and off by the consent for its vendor. */
class SessionRegistry(override val vendorId: String) : Tracker {
    private var enabled = false

    override fun isEnabled(): Boolean = enabled

    override fun enable() {
        enabled = true
    }

    override fun disable() {
        enabled = false
    }

    override fun initialise() {
    }
}
