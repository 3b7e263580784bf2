package com.sky.sport.group

import android.app.Application
import app.navigation6.navigatorModule
import com.sky.sport.commonui.domain.timeDependencies
import di2.AppModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/** The application: starts Koin with the app's modules. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            // Only modules whose every definition resolves in this graph (KoinGraphTest walks it).
            // utilityServiceDependencies waits for the unqualified CoroutineDispatcher that
            // app.di.ModuleBlock(28) declares (out); video2Dependencies waits for the RequestClient and
            // CoroutineDispatcher definitions of the modules still out.
            modules(timeDependencies, AppModule.getModule, navigatorModule)
        }
    }
}
