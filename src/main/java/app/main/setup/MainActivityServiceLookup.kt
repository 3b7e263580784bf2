package app.main.setup

import analytics.Analytics

import auth.LoginAuthViewModel

import com.sky.sport.group.MainActivity

import kotlin.jvm.internal.Lambda

import login.LoginErrorHandler

import mn.y_2

import notifications.Navigator

import org.koin.android.ext.android.get

import sport.common.domain.DeviceInfo

internal class MainActivityServiceLookup(
    private val activity: MainActivity,
    val index: Int
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Each index maps to one lookup in the activity's Koin scope. Only 0 to 4 are distinct, and
     * every other value returns DeviceInfo.
     */
    override fun invoke(): Any? = when (index) {
        0 -> activity.get<LoginErrorHandler>()
        1 -> activity.get<LoginAuthViewModel>()
        2 -> activity.get<Navigator>()
        3 -> activity.get<Analytics>()
        4 -> activity.get<y_2>()
        else -> activity.get<DeviceInfo>()
    }
}
