package app.di

import android.content.Context
import android.os.Build
import analytics.Analytics
import app.accessibility.Announcer
import app.analytics.AnalyticsStore
import app.deployment.DeploymentStateHolder
import app.preferences.PreferencesHolder
import app.remote.RemoteUrlSource
import app.remote.SourceFactory
import app.remote.UrlRepository
import app.shared.logDebug
import app.state.PlayerViewModel
import app.timeline.ImageUrl
import app.screengrid.ScreenGridViewModel
import app.tracking.events.AnalyticsContract
import app.tracking.events.AnalyticsViewModel
import app.viewmodel.ArticleAnalyticsViewModel
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsTracker
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.timelineRefreshPeriod
import com.sky.sport.eventcentre.usecase.EventCentreUseCase
import com.sky.sport.screen.domain.SeedArticleAnalyticsModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import viewstate.ClipStateRepository
import viewstate.LayoutState
import viewstate.PlaybackStateReporter

/**
 * What the screen grid (app.screen3.ScreenContent) and its component renderer
 * (app.home.ComponentUiHelpers) take from Koin. app.di.ModuleBlock(21) with the bodies
 * app.di.modules.ModuleDefinitions(5, 8) declares the ArticleAnalyticsViewModel (its
 * SeedArticleAnalyticsModel from SeedArticleAnalyticsModule, ModuleDefinitions(1)) and the
 * DeploymentStateHolder; app.di.modules3.DiModuleBlock(0) the AnalyticsViewModel factory, served
 * under AnalyticsContract (and as the AnalyticsStore of markdown links) too. ModuleBlock and DiModuleBlock are out (they name some hundred classes
 * the build does not hold), so App loads this module, built with the same classes, in their place
 * until they come in (SeedArticleAnalyticsModule is in, loaded before it). ScreenGridViewModel and PreferencesHolder are declared by no module of the slice.
 */
val screenGridModule = module {
    viewModel {
        // ArticleAnalyticsViewModel takes no constructor arguments; the model is assigned after.
        val viewModel = ArticleAnalyticsViewModel()
        viewModel.analyticsModel = get()
        viewModel
    }
    single { DeploymentStateHolder() }
    // The screens' analytics go to the Adobe tracker the consent switches (cmpModule).
    single<AnalyticsTrackerContract> { get<AdobeAnalyticsTracker>() }
    viewModel { AnalyticsViewModel(get(), get(), getOrNull()) } binds arrayOf(AnalyticsContract::class, AnalyticsStore::class)
    viewModel { ScreenGridViewModel() }
    // The app's default preferences, where its settings (the ad preference among them) are kept.
    single {
        val context = androidContext()
        PreferencesHolder(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))
    }
    // The open event centre (app/ui/common/ErrorButtonType, the event-centre route's screen): the
    // click handler hands it the event-centre link's state; no module of the slice declares it.
    single { EventCentreUseCase(get(), get()) }
    // The event centre's timeline tab (app.player.TimelineComponent): app/di6/ModuleFactory(16, 17)
    // build its DataFetcher and SourceFactory, app/di/modules4/ServiceDefinitions(13) its view model
    // (no module of the build registers that body) and di/ModuleDefinition its refresh period (out), so they are built here with the same
    // classes. The player that would take the state reports (viewstate.PlayerSettings) and the
    // player repository are not in the slice: the reports are logged and the clip state is kept
    // in a ClipStateRepository.
    single(timelineRefreshPeriod) { 30_000L }
    // The start's unqualified SourceFactory is the web content's (app.web.di.DataModule, in
    // ModuleBlock(12)), so the timeline's own source, ModuleFactory(16, 17)'s, is built for it here.
    viewModel {
        PlayerViewModel(
            ImageUrl(""), UrlRepository(RemoteUrlSource(get(), get(), get(commonHeaders)), get(), get()), get(), get(timelineRefreshPeriod),
            PlaybackStateReporter { state, isStalled -> logDebug("Timeline clip $state, stalled $isStalled") },
            ClipStateRepository(), Analytics(), get(),
        )
    }
}
