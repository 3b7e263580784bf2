package sport.common.domain

/**
 * The device as the start reports it with the notification status (app.main.setup.ProfileSyncCoroutine):
 * its model and its Android SDK level, the graph's deviceModel and deviceOS values.
 */
data class DeviceInfo(
    val deviceModel: String,
    val osVersion: Int,
)
