/*
 * Resolves one Koin dependency from the application, chosen by index. 0 gives AppService, 1
 * SharedPreferences, and any other value LoginAuthViewModel.
 */
package app.main.setup

import android.content.SharedPreferences

import auth.LoginAuthViewModel

import com.sky.sport.group.App

import kotlin.jvm.internal.Lambda

import org.koin.android.ext.android.get

import startup.AppService

class AppServiceLookup(private val app: App, val index: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> app.get<AppService>()
        1 -> app.get<SharedPreferences>()
        else -> app.get<LoginAuthViewModel>()
    }
}
