package offers

/** Gates features behind the offers switch and tells whether the device is online. */
interface OfferRepository {
    fun isEnabled(): Boolean

    val isInternetConnected: Boolean
}
