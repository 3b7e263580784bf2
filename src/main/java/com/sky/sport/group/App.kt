package com.sky.sport.group

import android.app.Application
import app.core2.timeModule
import app.di.coreModule
import app.di.dispatcherModule
import app.di.networkModule
import app.di.routeCacheModule
import app.di.screenGridModule
import app.di.screenServicesModule
import app.di3.CoreModules
import app.di.modules.DeepLinkModule
import app.di.modules.ScreenModule
import app.di.modules.SeedArticleAnalyticsModule
import app.di4.DeepLinkKoinModule
import app.di3.ServiceModule
import app.di3.FactoryModule
import app.di3.LoginModule
import app.di.modules2.LineupsModule
import app.di.modules2.ViewModelModule
import app.di.modules4.PreferencesModule
import app.di.modules4.appModule as CommonModule
import app.di7.ContentServiceModule
import app.di7.WebServiceModule
import app.navigation6.navigatorModule
import app.survey.surveyModule
import app.web.di.DataModule
import com.sky.sport.group.cmp.di.cmpModule
import com.sky.group.video2.di.video2Dependencies
import com.sky.sport.commonui.di.utilityServiceDependencies
import com.sky.sport.navigation.di.navigationDependencies
import com.sky.sport.commonui.domain.timeDependencies
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.interfaces.trackers.Trackers
import di.appModule
import di.explicitPreferencesModule
import di.loginModule
import di.sessionModule
import di2.AppModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/** The application: starts Koin with the app's modules, then the consent-switched trackers and push. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        val koin = startKoin {
            androidContext(this@App)
            // Only modules whose every definition resolves in this graph (KoinGraphTest walks it). The
            // code's own start block, KoinModules.start(this) (ConfigLambda(6): ModuleBlock(12)'s modules),
            // is in the build but does not resolve yet (README, "Koin modules ... the start does not load").
            // dispatcherModule holds the unqualified CoroutineDispatcher of app.di.ModuleBlock(28);
            // networkModule the network stack (HttpClients, KtorRequestClients, RequestClient, Json,
            // headers, offers) of app.di.modules3.DiModuleBlock's bodies app.di6.ModuleFactory and
            // app.di5.ServiceDefinition and KoinModules.coreModule; screenGridModule the
            // screen grid's view models and holders of app.di.ModuleBlock(21) and DiModuleBlock(0);
            // cmpModule the consent manager and the trackers it switches, which no module of the slice declares;
            // CoreModules (ModuleBlock(12)'s logging, dispatcher, Json and cache folders) comes first, so the
            // stand-ins above, built the same way, keep their definitions; so do DeepLinkModule (with its
            // included ScreenServiceModule: the ScreenSource and ScreenService screenServicesModule also
            // serves as singles) and SeedArticleAnalyticsModule (screenGridModule's model), while ScreenModule
            // adds the login screen's config source and screen repository;
            // coreModule the DestinationResolver, with routeCacheModule its route cache; screenServicesModule
            // what the screens ask for of ModuleBlock, DiModuleBlock, ModuleFactory and di.ModuleDefinition (out);
            // DataModule.module the web content graph (loaded before screenGridModule, whose SourceFactory stays);
            // surveyModule the survey pipeline (app.player.flow.DispatchLambda(11)), which MainActivity starts;
            // app.di.modules4's PreferencesModule the app's default SharedPreferences and its appModule
            // (CommonModule) the DispatcherProvider over the start's dispatcher.
            modules(CoreModules.module, DeepLinkModule.module, ScreenModule.module, SeedArticleAnalyticsModule.module,
                timeDependencies, timeModule, AppModule.getModule, navigatorModule, dispatcherModule,
                utilityServiceDependencies, navigationDependencies, FactoryModule.module, ContentServiceModule,
                appModule, loginModule, sessionModule, networkModule, ServiceModule.module, WebServiceModule, DataModule.module,
                video2Dependencies, screenGridModule, cmpModule, coreModule, routeCacheModule, screenServicesModule,
                LoginModule.module, app.di2.AppModule.module, ViewModelModule.module, explicitPreferencesModule,
                LineupsModule.module, DeepLinkKoinModule, surveyModule, PreferencesModule.module, CommonModule)
        }.koin
        // Each tracker reapplies its stored on/off state before consent is asked again.
        koin.get<Trackers>().all().forEach { tracker -> tracker.initialise() }
        // The push SDK is set up with the crash reporter it reports to.
        koin.get<NotificationsManager>().initialise(koin.get<CrashReporter>())
    }
}
