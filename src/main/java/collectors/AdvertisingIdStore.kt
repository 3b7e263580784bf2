package collectors

/**
 * Holds the device's advertising id for the ad requests: ActionCollector kind 0 stores what
 * AdvertisingIdCollector read, or an empty string when there is none to use.
 */
class AdvertisingIdStore {
    var advertisingId: String = ""
}
