/*
 * Resolves one of six Koin dependencies from the main activity, chosen by index: error handling,
 * login auth, navigation, analytics tracking, the coroutine dispatcher or device info. Each call
 * asks Koin again rather than keeping a result.
 */
package app.main.setup

import com.sky.sport.analytics.data.AnalyticsTrackerContract

import auth.LoginAuthViewModel

import com.sky.sport.group.MainActivity

import kotlin.jvm.internal.Lambda

import login.LoginErrorHandler

import kotlinx.coroutines.CoroutineDispatcher

import notifications.Navigator

import org.koin.android.ext.android.get

import sport.common.domain.DeviceInfo

internal class MainActivityServiceLookup(
    private val activity: MainActivity,
    val index: Int
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Indexes 0 through 4 each pick one type. Any other value, including a negative one, falls
     * through to DeviceInfo.
     */
    override fun invoke(): Any? = when (index) {
        0 -> activity.get<LoginErrorHandler>()
        1 -> activity.get<LoginAuthViewModel>()
        2 -> activity.get<Navigator>()
        3 -> activity.get<AnalyticsTrackerContract>()
        4 -> activity.get<CoroutineDispatcher>()
        else -> activity.get<DeviceInfo>()
    }
}
