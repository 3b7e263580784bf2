package offers

/** Gates features behind the offers switch and tells whether the device is online. */
interface OfferRepository {
    fun isEnabled(): Boolean

    val isInternetConnected: Boolean

    /** Whether an offers session can start now (the live player's sessionStart): offers on and online. */
    fun isSessionStarted(): Boolean = isEnabled() && isInternetConnected
}
