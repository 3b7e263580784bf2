package app.di5

import ads.AdCache
import app.di.modules.ModuleDefinitions
import app.di.navigationUiSerializersModule
import app.di.screenUiSerializersModule
import app.di.coreModule
import app.di.networkModule
import app.di.routeCacheModule
import app.di.screenGridModule
import app.di.screenServicesModule
import app.di6.ModuleFactory
import app.tracking.events.AnalyticsConfigProvider
import app.tracking.events.AnalyticsConfigSource
import appdefinitions.AppDefinitionFactory
import tracking.Analytics as EventsAnalytics
import reporting.AnalyticsManager
import app.di7.WebServiceModule
import app.navigation6.navigatorModule
import app.survey.surveyModule
import com.sky.sport.commonui.domain.timeDependencies
import com.sky.sport.config.domain.Login
import com.sky.sport.di.commonUiSerializers
import com.sky.sport.di.loginSerializers
import com.sky.sport.group.cmp.di.cmpModule
import di.explicitPreferencesModule
import di.loginModule
import di2.AppModule
import linkcache.DeepLinkCache
import accessibility.AccessibilityProvider
import accessibility.AndroidAccessibilityProvider
import android.view.accessibility.AccessibilityManager
import app.playback4.PlaybackRequestBuilder
import app.web.di.DefinitionFactory as FeatureDefinitionFactory
import org.koin.dsl.bind
import app.modules.KoinDefinitionDispatcher
import com.sky.sport.di.isNonMinifiedRelease
import com.sky.sport.di.navigationUiSerializers
import com.sky.sport.di.screenUiSerializers
import com.sky.sport.di.streamSelectorSerializers
import com.sky.sport.di.timelineSerializers
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module
import com.sky.sport.common.presentation.TopAppBarVisibilityStateManager
import com.sky.sport.common.presentation.TopAppBarVisibilityStateManagerImpl
import com.sky.sport.web.data.WebHelper
import com.sky.sport.web.presentation.WebHelperImpl
import app.session2.LoginContract
import app.session2.SessionListener as LoginSessionListener

/** The app module app.compose.ConfigLambda(6), the start's Koin block, loads before ModuleBlock(12)'s module. */
object ModuleBuilder {
    // What the start asks for and ModuleBlock(12)'s modules don't bind: six of the qualified
    // SerializersModules KoinModules.coreModule's Json (ModuleFactory(2)) merges (the common UI one is
    // app.di.modules3.DiModuleBlock(7)'s, whose BooleanStateGate and StateHolder other modules bind; the
    // login one holds the login config's modes), the isNonMinifiedRelease build value of
    // ModuleBlock(28), which no module includes, that the startup Navigator
    // (app.di.modules4.StartupModules) reads, links.DeepLinkStore's cache and analytics config, and the modules serving what
    // the screens and services ask for that no module of ModuleBlock(12) declares.
    @Suppress("UNCHECKED_CAST")
    val appModule: Module = module {
        includes(
            timeDependencies, AppModule.getModule, navigatorModule, WebServiceModule, di.appModule, loginModule,
            networkModule, screenGridModule, cmpModule, coreModule, routeCacheModule, screenServicesModule,
            explicitPreferencesModule, surveyModule,
            // The calendar routes' day and month states and URL resolvers (app.di.ModuleBlock(0), which no module includes).
            module { app.di.ModuleBlock(0).invoke(this) },
        )
        single(commonUiSerializers, definition = ServiceDefinition(16) as Definition<SerializersModule>)
        single(loginSerializers) {
            SerializersModule {
                polymorphic(Login::class) {
                    subclass(Login.Single::class)
                    subclass(Login.Dual::class)
                }
            }
        }
        single { DeepLinkCache() }
        // The player route's request builder (app.web.di.DefinitionFactory's last kind) with the
        // accessibility manager and provider it takes (DefinitionFactory 25 and 26, which
        // app.di.modules3.DiModuleBlock's last kind declares): no module registers them.
        single(definition = FeatureDefinitionFactory(25) as Definition<AccessibilityManager>)
        single(definition = FeatureDefinitionFactory(26) as Definition<AndroidAccessibilityProvider>) bind AccessibilityProvider::class
        single(definition = FeatureDefinitionFactory(29) as Definition<PlaybackRequestBuilder>)
        // The analytics config links.DeepLinkStore and the content view models take, with
        // app.di.modules3.DiModuleBlock(1)'s bodies.
        single(definition = AppDefinitionFactory(5) as Definition<AnalyticsConfigProvider>)
        single(definition = AppDefinitionFactory(6) as Definition<AnalyticsConfigSource>)
        // The screens' event analytics (tracking.AnalyticsEvents, DiModuleBlock(1)'s AppDefinitionFactory(4)),
        // which the articles pane of a screen link's route takes, and the chip rows' AnalyticsManager.
        single(definition = AppDefinitionFactory(4) as Definition<AnalyticsManager>) bind EventsAnalytics::class
        single(navigationUiSerializers) { navigationUiSerializersModule }
        single(screenUiSerializers) { screenUiSerializersModule }
        single(timelineSerializers, definition = ModuleFactory(18) as Definition<SerializersModule>)
        single(streamSelectorSerializers, definition = ModuleFactory(15) as Definition<SerializersModule>)
        single(isNonMinifiedRelease, definition = KoinDefinitionDispatcher(23) as Definition<Boolean>)
        // The web screens' helper and the shell's top-bar visibility, which no module binds.
        single<WebHelper> { WebHelperImpl() }
        single<TopAppBarVisibilityStateManager> { TopAppBarVisibilityStateManagerImpl() }
        // The sign-in contract of the preferences and onboarding pages (their sign-in prompt and footer).
        single<LoginSessionListener> { LoginContract(get(), get()) }
        // The advert tiles' banner view cache (app.di.ModuleBlock(23)'s body, which no module includes).
        single(definition = ModuleDefinitions(14) as Definition<AdCache>)
    }
}
