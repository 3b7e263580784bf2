package device.info

/** The device's current state as screens report it: the name of the screen now shown. */
class DeviceInfo {
    private var screenName: String? = null

    fun setScreenName(name: String) {
        screenName = name
    }

    fun screenName(): String? = screenName
}
