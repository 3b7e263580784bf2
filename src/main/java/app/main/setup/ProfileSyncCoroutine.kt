package app.main.setup

import analytics.Analytics

import androidx.datastore.preferences.protobuf.N_2

import com.sky.sport.group.MainActivity

import events.AnalyticsEvent

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

import sport.common.domain.DeviceInfo

internal class ProfileSyncCoroutine(
    private val config: AnalyticsEvent,
    private val sessionState: Ref.ObjectRef<String>,
    private val activity: MainActivity,
    private val mainLazy: Lazy<Analytics>,
    private val userLazy: Lazy<DeviceInfo>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = mainLazy.value
        // The ref is read when this runs, so the session id is its latest value, not the value at
        // construction.
        val event = config.copy(sessionId = sessionState.element)
        val activity = activity
        val available = activity.navigator.value.isAvailable(activity)
        // Both reads share one DeviceInfo, since a Lazy resolves only once.
        val appVersion = userLazy.value.appVersion
        val osLabel = N_2.f(userLazy.value.osVersion, "Android ")
        value.syncProfile(event, available, appVersion, osLabel)
    }
}
