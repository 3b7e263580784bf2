/*
 * Asserts that every type in a fixed list resolves from the globally started Koin graph through
 * unqualified lookups with no parameters.
 */
package koingraph

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** What the screens and services of the build ask Koin for (koinInject, koinViewModel, KoinJavaComponent) resolves in the start. */
@RunWith(RobolectricTestRunner::class)
class ScreenRequestsTest {
    @After fun stop() { stopKoin() }

    @Test fun theScreensRequestsResolve() {
        val koin = GlobalContext.get()
        // Each entry is a KClass looked up without a qualifier, so a type bound only under a
        // qualifier would show up as missing.
        val requested = listOf(
            analytics.AnalyticsSink::class, analytics.TimedEventAnalytics::class, android.content.Context::class,
            android.content.SharedPreferences::class, app.accessibility.Announcer::class, app.config2.SessionListener::class,
            app.config2.StreamingSession::class, app.deployment.DeploymentStateHolder::class, app.effects2.EffectState::class,
            app.logging.ErrorLogger::class, app.navigation6.AnalyticsTracker::class, app.player.PlaybackLauncher::class,
            app.preferences.PreferencesHolder::class, app.preferences.PreferencesViewModel::class, app.routing.DestinationResolver::class,
            app.screen.ScreenMapper::class, app.screengrid.ScreenGridViewModel::class, app.session.WebSessionManager::class,
            app.settings.WebViewSettings::class, app.state.PlaybackViewModel::class, app.state3.BooleanStateGate::class,
            app.theme.AppTheme::class,
            app.tracking.events.AnalyticsContract::class, app.tracking.events.AnalyticsViewModel::class,
            app.url.EventScreenActionsViewModel::class, app.url.EventViewModel::class, app.viewmodel.ArticleAnalyticsViewModel::class,
            app.viewmodel.WebViewScreenViewModel::class, com.sky.group.video2.ui.VideoPlayerViewModel::class,
            com.sky.sport.login.viewmodel.LoginViewModel::class, device.info.DeviceInfo::class, intentcheck.IntentFlagFilter::class,
            intents.IntentHandler::class, offers.OfferRepository::class, session.SessionRepository::class, startup.AppService::class,
            tabs2.RouteSource::class, tracking.AnalyticsSink::class, viewstate.LayoutState::class, viewstate.LayoutStateHolder::class,
        )
        // getOrNull returns null instead of throwing when no definition matches, so the filter
        // gathers every unresolved class and one failed assertion lists them all.
        val missing = requested.filter { koin.getOrNull<Any>(it, null, null) == null }
        assertEquals(emptyList<Any>(), missing)
    }
}
