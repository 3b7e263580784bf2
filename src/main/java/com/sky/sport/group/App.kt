package com.sky.sport.group

import android.app.Application
import app.core2.timeModule
import app.navigation6.navigatorModule
import com.sky.sport.navigation.di.navigationDependencies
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
            // app.di.ModuleBlock(28) declares through app.di5.ServiceDefinition(2) (both out);
            // video2Dependencies waits for it too and for a RequestClient, which no module of the code
            // declares (its modules register network.KtorRequestClient; KtorRequestClientImpl is the
            // RequestClient).
            modules(timeDependencies, timeModule, AppModule.getModule, navigatorModule, navigationDependencies)
        }
    }
}
