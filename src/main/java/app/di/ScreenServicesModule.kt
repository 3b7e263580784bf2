package app.di

import analytics.TimedEventAnalytics
import android.content.Context
import app.notifications.NotificationsViewModel
import config.ConfigWrapper
import android.os.Build
import app.accessibility.Announcer
import app.auth.AuthSession
import app.auth.DefaultAuthSession
import app.config2.ChannelStateHolder
import app.config2.ConfigRepository
import app.config2.StreamingDependencies
import app.config2.StreamingSession
import app.config2.SessionListener
import app.core2.MainThreadGuard
import app.effects2.EffectState
import app.player.PlaybackLauncher
import app.preferences.PreferencesViewModel
import app.screen.ScreenMapper
import app.screen.ScreenModelMapper
import app.screen2.ScreenFetcher
import app.screen2.ScreenServiceImpl
import app.screen2.ScreenSource
import app.session.WebSessionManager
import app.settings.WebViewSettings
import app.soldavan.StreamUrl
import app.state.PlaybackViewModel
import app.state3.BooleanStateGate
import app.streams.AsyncLoader
import app.streams.SourceResolver
import app.video.tracking.StreamingTracker
import app.web.di.UrlFetchSource
import app.streaming.domain.AppConfigStore
import app.url.EventScreenActionsViewModel
import app.url.EventViewModel
import app.viewmodel.WebViewScreenViewModel
import com.adobe.marketing.mobile.Media
import com.sky.core.player.sdk.playerController.PlayerControllerFactory
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.sport.di.applicationId
import com.sky.sport.di.applicationSDKVersion
import com.sky.sport.di.applicationVersionCode
import com.sky.sport.di.applicationVersionName
import com.sky.sport.di.deviceModel
import com.sky.sport.di.deviceOS
import com.sky.sport.di.territoryHeader
import com.sky.sport.group.streaming.domain.StreamingParams
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.streamSelectorRefreshPeriod
import com.sky.sport.login.domain.LogoutJourneyRepository
import com.sky.sport.login.domain.LogoutJourneyRepositoryImpl
import com.sky.sport.login.domain.LogoutService
import com.sky.sport.login.service.LogoutServiceImpl
import com.sky.sport.login.viewmodel.LoginViewModel
import com.sky.sport.screen.data.ScreenService
import consent.ConsentChecker
import consent.ConsentProvider
import consent.ConsentStore
import device.info.DeviceInfo
import intentcheck.IntentFlagFilter
import intents.IntentHandler
import login.LoginErrorHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import auth.AuthViewModel
import com.sky.sport.di.underTest
import screens.ScreenStateHolder
import web.WebUrlHolder
import org.koin.dsl.bind
import org.koin.dsl.module
import remoteconfig.PreferencesRemoteConfigSource
import remoteconfig.RemoteConfigSource
import session.SessionRepository
import streams.StreamSource
import startup.AppService
import viewstate.LayoutState
import viewstate.LayoutStateHolder
import viewstate.PlayerLayout
import content.ContentState
import content.ScreenContent
import kotlinx.coroutines.MainScope
import org.koin.core.definition.Definition
import app.di.modules4.ServiceDefinitions

/**
 * What the screens and services of the build ask Koin for (koinInject, koinViewModel,
 * KoinJavaComponent) and no module of the start registers: the modules that declare them
 * (app.di.ModuleBlock, app.di.modules3.DiModuleBlock, app.di6.ModuleFactory, di.ModuleDefinition)
 * are out, so App loads these, built with the constructors the classes have, in their place.
 */
val screenServicesModule = module {
    single { analytics.AnalyticsSink() }
    single { TimedEventAnalytics() }
    single { Announcer(androidContext()) }
    single { WebSessionManager() }
    single { WebViewSettings() }
    // DiModuleBlock's NetworkDefinitionFactory(17): one gate for the app.
    single { BooleanStateGate() }
    // ModuleFactory(21): the channel the player screens follow.
    single<SessionListener> { ChannelStateHolder() }
    single<ScreenMapper> { ScreenModelMapper() }
    // ModuleBlock registers the session repository and the effect state as singles and the
    // intent flag filter as a factory.
    single { EffectState() }
    factory { IntentFlagFilter() }
    single { IntentHandler() }
    single { AppService() }
    single { DeviceInfo() }
    // ModuleBlock's device model and OS level, and ModuleFactory(6)'s device the start reports with them.
    single(deviceModel) { Build.MODEL }
    single(deviceOS) { Build.VERSION.SDK_INT }
    single { sport.common.domain.DeviceInfo(get(deviceModel), get(deviceOS)) }
    single { PlaybackLauncher() }
    // ModuleFactory(8)/(9): the player layout over the device's SDK version.
    single { LayoutState(get<Int>(applicationSDKVersion)) } bind LayoutStateHolder::class
    // The event centre's player (app.playback5.PlayerRoute): its layout, ServiceDefinitions(8)'s
    // controller over the analytics model, the player's event bus and its default settings; its
    // content, which gives no styling of its own (the screen keeps its palette's defaults).
    single { analytics.Analytics() }
    single { player.events.EventBus() }
    single { player.settings.PlayerSettings() }
    @Suppress("UNCHECKED_CAST")
    single<PlayerLayout>(definition = ServiceDefinitions(8) as Definition<PlayerLayout>)
    single { ContentState(MainScope()) { ScreenContent(null) } }
    // The screens' loader: app.di.modules.ModuleDefinitions(0)'s ScreenService over the start's
    // client, Json and common headers; app.di5.ServiceDefinition(22)'s config store, whose remote
    // config values the logout clears.
    single<RemoteConfigSource> {
        PreferencesRemoteConfigSource(androidContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE))
    }
    single { AppConfigStore(get(), get()) }
    single { MainThreadGuard(get()) }
    viewModel { EventViewModel(get()) }
    // ModuleBlock(2): the notification settings' content holder (the shell's notifications route
    // sets its item) and their view model over the notification tags and permission.
    single { ConfigWrapper(null) }
    viewModel { NotificationsViewModel(get(), get(), get()) }
    viewModel { EventScreenActionsViewModel() }
    // The build constants app.di.ModuleBlock declares beside those of networkModule.
    single(applicationId) { androidContext().packageName }
    single(applicationVersionCode) {
        val context = androidContext()
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
    }
    // app.config.ServiceDefinitions' serviceModule registers DefaultAuthSession as the AuthSession.
    single<AuthSession> { DefaultAuthSession() }
    // The streaming session: app.di6.ModuleFactory(19)/(20) and app.di5.ServiceDefinition(7),
    // (20) and (21), with their literals.
    single { ConfigRepository(get(), get(), get(commonHeaders)) }
    single { StreamingDependencies(get(), get(), get()) }
    single {
        StreamingParams(
            get(territoryHeader), get(applicationId), get(applicationVersionName), "gbProd", get<Int>(applicationVersionCode),
            "https://p.streaming.example", "com.example.app", false
        )
    }
    single { StreamingSession(androidContext(), get(), get(), get(), get(), get()) } bind LoginErrorHandler::class
    // The live channel player (app.channel3.ChannelDetails): di/ModuleDefinition's tracker, over a
    // media tracker made when first used, and the consent check over the consent the app's
    // trackers keep (DefinitionFactory's consent.ConsentStore, the players' ConsentProvider).
    single { StreamingTracker(lazy { Media.createTracker() }) }
    single { ConsentStore(get()) } bind ConsentProvider::class
    single { ConsentChecker(get()) }
    // The player SDK's (stand-ins): the live player's view, made in its screen's context, and the
    // factory of its player controllers (app.player.flow.PlayerViewObserver).
    factory { (context: Context) -> VideoPlayerView(context) }
    single { PlayerControllerFactory() }
    // The live-streams list (app/ralnovo/SoldaVan): app.di6.ModuleFactory(12), (13) and (27) and
    // app.di.modules4.ServiceDefinitions(10).
    single(streamSelectorRefreshPeriod) { 60_000L }
    single<AsyncLoader> { StreamSource(get(), get(), get(commonHeaders)) }
    single<SourceResolver> { UrlFetchSource(get()) }
    viewModel { PlaybackViewModel(StreamUrl(""), get(), get(), get<Long>(streamSelectorRefreshPeriod)) }
    // The logout revoke of a dual-phase login (com.sky.sport.coreui.ui.respondToLogoutRevokeToken).
    single<LogoutService> { LogoutServiceImpl(get()) }
    single<LogoutJourneyRepository> { LogoutJourneyRepositoryImpl(get()) }
    viewModel { LoginViewModel(get()) }
    viewModel { WebViewScreenViewModel() }
    viewModel { PreferencesViewModel(get<app.tracking.events.AnalyticsViewModel>()) }
    // The nav graph's destination content (app.navigation2.NavDestinationContent): the live
    // player's sign-in state and under-test switch (ModuleBlock(26), out: the app is not under
    // test), the web destination's url holder and the menu-opened screen's state.
    viewModel { AuthViewModel(get()) }
    factory { WebUrlHolder() }
    single { ScreenStateHolder() }
}
