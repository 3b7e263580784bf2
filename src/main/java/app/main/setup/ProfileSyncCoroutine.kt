/*
 * A suspend block that reports the notification setup to analytics. It copies the Analytics config
 * with the shared ref's current string as notifications. It also asks the activity's navigator
 * whether notifications are enabled and reads the device model and OS version. All of these go to
 * trackNotifications.
 */
package app.main.setup

import analytics.Analytics

import com.sky.sport.group.MainActivity

import com.sky.sport.analytics.data.AnalyticsTrackerContract

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

import sport.common.domain.DeviceInfo

internal class ProfileSyncCoroutine(
    private val config: Analytics,
    private val sessionState: Ref.ObjectRef<String>,
    private val activity: MainActivity,
    private val mainLazy: Lazy<AnalyticsTrackerContract>,
    private val userLazy: Lazy<DeviceInfo>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The tracker is resolved from the lazy only when the block runs, not at construction.
        val value = mainLazy.value
        // The ref is read when this runs, so the notifications are its latest value, not the value at
        // construction.
        val event = config.copy(notifications = sessionState.element)
        val activity = activity
        val available = activity.navigator.value.isEnabled(activity)
        val deviceModel = userLazy.value.deviceModel
        // For example, an osVersion of 14 gives "Android 14".
        val osLabel = "Android " + userLazy.value.osVersion
        value.trackNotifications(event, available, deviceModel, osLabel)
    }
}
