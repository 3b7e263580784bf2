/*
 * Declares Koin modules whose definitions the app loads into one container. Each `get()` resolves
 * a constructor argument from any loaded module when the instance is first created, so load order
 * between modules does not matter, but a missing definition fails only at that first resolution.
 * `single` entries share one instance per container, while `factory` entries build a new one on
 * every request.
 */
package di

import ads.AdLoader
import advertising.AdConfigProvider
import analytics.VideoAnalytics
import com.sky.sport.common.domain.screen.ScreenRequest
import com.sky.sport.di.streamSelectorRefreshPeriod
import com.sky.sport.di.timelineRefreshPeriod
import configuration.ConfigurationManager
import data.streamSelectorDataModule
import data.timelineDataModule
import domain.ContentRepository
import domain.ContentUseCase
import feature.streamSelectorFeatureModule
import feature.timelineFeatureModule
import freewheel.FreeWheel
import interaction.InteractionHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import media.MediaSessionManager
import offers.OfferRepository
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module
import platform.PlatformInfo
import playback.PlaybackController
import player.AuthConfiguration
import player.AuthRepository
import player.AuthSuccessManager
import player.OfflineUseCase
import player.PlayerConfiguration
import app.player.session.PlayerSession
import app.player.session.PlayerStateHolder
import player.WV
import presentation.ContentPresenter
import remote.ApiClient
import remote.ApiService
import remote.ConfigRepository
import flows.Transport
import rendering.AdRenderer
import repository.DebugConfiguration
import repository.StreamSelectorRepository
import repository.TimelineRepository
import app.screen.ScreenMapper
import session.PlaybackTracker
import session.SessionController
import session.SessionManager
import source.PlayerDataSource
import state.PlayerStateStore
import store.ContentCache
import store.ContentStore
import app.soldavan.StreamUrl
import app.video.tracking.StreamingTracker
import tracking.AnalyticsTracker
import video.VideoPlayer
import app.state.PlaybackViewModel
import app.state.PlayerViewModel

/**
 * All three are factories, so every injection gets a new presenter, handler and platform info
 * object.
 */
val partPresentationModule = module {
    factory { PlatformInfo(get()) }
    factory { ContentPresenter(get()) }
    factory { InteractionHandler(get()) }
}

val partAdobeModule = module {
    single { OfferRepository(get()) }
    single { ConfigurationManager(get()) }
    single { AnalyticsTracker(get()) }
}

val partContentModule = module {
    single { ContentUseCase(get()) }
    single { ContentCache(get()) }
}

/**
 * `bind` also exposes the single ContentStore as ContentRepository, so both lookups return the
 * same instance.
 */
val partContentStoreModule = module {
    single { ContentStore(get()) } bind ContentRepository::class
}

/**
 * `includes` adds every definition from streamSelectorDataModule whenever this module is loaded.
 */
val partNetworkModule = module {
    factory { StreamUrl(get()) }
    includes(streamSelectorDataModule)
    single { StreamSelectorRepository(get(), get()) }
    single { DebugConfiguration(get()) }
    factory { PlaybackViewModel(get(), get(), get()) }
}

/**
 * OfferRepository, ConfigurationManager, StreamSelectorRepository and PlaybackViewModel are also
 * declared in other modules here, so this module resolves them even when loaded alone.
 */
val partBitMovinVideoPlayer = module {
    includes(streamSelectorFeatureModule)
    single { OfferRepository(get()) }
    single { ConfigurationManager(get()) }
    // This Long is registered under the streamSelectorRefreshPeriod qualifier, so only lookups
    // that pass that qualifier receive it, not a plain Long lookup.
    single(streamSelectorRefreshPeriod) { 30_000L }
    single { StreamSelectorRepository(get(), get()) }
    factory { PlaybackViewModel(get(), get(), get()) }
}

val partVideoTracking = module {
    factory { VideoAnalytics(get()) }
    includes(timelineDataModule)
    // partTimelineModule registers the same qualifier with the same value.
    single(timelineRefreshPeriod) { 30_000L }
    factory { PlayerViewModel(get(), get()) }
}

val partTimelineModule = module {
    includes(timelineFeatureModule)
    single { TimelineRepository(get()) }
    single { OfferRepository(get()) }
    single { ConfigurationManager(get()) }
    single(timelineRefreshPeriod) { 30_000L }
    factory { PlayerViewModel(get(), get()) }
}

val partPlayerModules = module {
    // Only the first parameter passed at resolution, for example through `parametersOf(x)`,
    // reaches ScreenRequest, and resolving it without parameters fails.
    factory { params -> ScreenRequest(params.get()) }
    factory { ScreenMapper(get()) }
    single { ApiClient(get()) }
    single { PlayerStateStore(get()) }
    factory { Transport(get()) }
    single { MediaSessionManager(get()) }
    single { ApiService(get()) }
    factory { ConfigRepository(get()) }
}

val partModuleDefinition = module {
    single { StreamingTracker(get()) }
    single { PlaybackTracker(get()) }
    single { PlayerSession(get()) }
    // Consumers must ask with the exact qualifier string "IODispatcher" to get Dispatchers.IO,
    // because an unqualified CoroutineDispatcher lookup does not match this entry.
    single<CoroutineDispatcher>(StringQualifier("IODispatcher")) { Dispatchers.IO }
    single { PlayerDataSource(get()) }
    single { VideoPlayer(get()) }
    single { PlayerStateHolder(get()) }
    single { PlaybackController(get()) }
    single { AdLoader(get()) }
    single { FreeWheel(get()) }
    single { AdRenderer(get()) }
    single { WV(get()) }
    single { AdConfigProvider(get()) }
    single { PlayerConfiguration(get()) }
    single { AuthSuccessManager(get()) }
    single { AuthRepository(get()) }
    single { AuthConfiguration(get()) }
    single { OfflineUseCase(get()) }
    // SessionController lookups return this same SessionManager instance.
    single { SessionManager(get()) } bind SessionController::class
}
