package com.sky.sport.group

import android.app.Application
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.interfaces.trackers.Trackers
import app.di6.KoinModules
import org.koin.core.context.GlobalContext

/** The application: starts Koin through the code's own start block, then the consent-switched trackers and the notifications manager. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // The code's own start block (app.compose.ConfigLambda(6)): ModuleBuilder.appModule and
        // ModuleBlock(12)'s modules, with overrides only under USE_MOCK (KoinGraphTest walks the graph).
        KoinModules.start(this)
        val koin = GlobalContext.get()
        // Each tracker reapplies its stored on/off state before consent is asked again.
        koin.get<Trackers>().all().forEach { tracker -> tracker.initialise() }
        // The notifications manager is initialised with the crash reporter it reports to (MainActivity takes the
        // push SDK off once the config gives its airship part).
        koin.get<NotificationsManager>().initialise(koin.get<CrashReporter>())
    }
}
