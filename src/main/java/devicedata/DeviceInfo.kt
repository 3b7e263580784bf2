package devicedata

/**
 * What the app reports about the device: device name, SDK level, manufacturer, model and id.
 */
data class DeviceInfo(
    val device: String,
    val sdkInt: Int,
    val manufacturer: String,
    val model: String,
    val id: String,
)

interface DeviceInfoProvider {
    fun getDeviceInfo(): DeviceInfo
}
