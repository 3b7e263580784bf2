/*
 * Builds the app's injectable objects for Koin. Each module casts an instance of this class to
 * Definition<T> and passes it to single, so Koin calls invoke with the resolving scope when that
 * binding is first needed. The constructor index picks the branch. Parameters supplied at
 * resolution are never read: every dependency comes from scope.get, so each requested type and
 * named qualifier must already be registered in the same Koin graph.
 */
package app.di.modules4

import analytics.Analytics
import android.content.Context
import app.core.ContextDispatchers
import app.core.FlagReader
import app.core2.LondonTimeProvider
import app.core2.MainThreadGuard
import app.core2.SystemTimeProvider
import app.remote.SourceFactory
import app.screen.ScreenMapper
import app.screen.ScreenModelMapper
import app.state.PlaybackViewModel
import app.state.PlayerViewModel
import screens.ScreenStateHolder as StateHolder
import app.streams.SourceResolver
import app.soldavan.StreamUrl
import app.timeline.ImageUrl
import com.sky.sport.common.domain.screen.ScreenRequest
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.isNonMinifiedRelease
import com.sky.sport.di.streamSelectorRefreshPeriod
import com.sky.sport.di.timelineRefreshPeriod
import com.sky.sports.events.domain.EventScreenService
import kotlinx.serialization.json.Json
import kotlinx.coroutines.CoroutineDispatcher
import player.events.EventBus
import eventscreen.EventScreenRepository
import eventscreen.EventScreenSource
import flows.ConfigRepository
import flows.LifecycleStartEffectResult
import flows.ScreenFlowController
import flows.ScreenFlowProvider
import flows.ScreenFlowSource
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import app.logging.ErrorLogger
import mapping.EventScreenMapper
import network.KtorRequestClient
import notifications.NotificationPermission
import offers.OfferRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.sharedPreferences
import screens.ScreenSource
import screens.Widget
import store.ScreenStore
import tabs2.TabNavigator
import viewstate.PlayerController2
import viewstate.ClipStateSource as PlayerRepository
import player.settings.PlayerSettings
import viewstate.PlaybackStateReporter

// Shared body of the Koin definitions; index selects which instance is created.
class ServiceDefinitions(private val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Returns Any, so the type a binding is declared as rests only on the cast made by the module
     * that chose this index.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // An index without a branch, such as 23 or -1, falls through to else and yields a new
        // ConfigRepository rather than failing.
        return when (index) {
            0 -> { FlagReader(10) }
            1 -> { val nonMinifiedRelease = isNonMinifiedRelease
                // The Boolean is looked up by the isNonMinifiedRelease qualifier rather than by
                // type alone, so an unqualified Boolean in the graph is not used here.
                val booleanValue = scope.get<Boolean>(nonMinifiedRelease)
                NotificationPermission(booleanValue) }
            2 -> { NoOpStartupTask() }
            // Needs a Context bound in the scope; the SharedPreferences returned comes from that
            // context's sharedPreferences extension.
            3 -> { scope.get<Context>().sharedPreferences() }
            4 -> { ContextDispatchers(scope.get<Context>(), scope.get<CoroutineDispatcher>()) }
            5 -> { SystemTimeProvider() }
            6 -> { LondonTimeProvider() }
            7 -> { StreamUrl("") }
            // Indexes 8 and 9 build the same type from the same three dependencies, and each
            // invocation creates its own PlayerController2.
            8 -> { PlayerController2(scope.get<Analytics>(), scope.get<EventBus>(), scope.get<PlayerSettings>()) }
            9 -> { PlayerController2(scope.get<Analytics>(), scope.get<EventBus>(), scope.get<PlayerSettings>()) }
            10 -> { val sourceResolver = scope.get<SourceResolver>()
                val offerRepository = scope.get<OfferRepository>()
                val streamUrl = StreamUrl("")
                // The refresh period is a Long fetched by the streamSelectorRefreshPeriod
                // qualifier and passed last to PlaybackViewModel.
                val longValue = scope.get<Long>(streamSelectorRefreshPeriod)
                PlaybackViewModel(streamUrl, sourceResolver, offerRepository, longValue) }
            11 -> { ImageUrl("") }
            // Produces the Long 9000, which is nine seconds converted to whole milliseconds.
            12 -> { 9.seconds.toLong(DurationUnit.MILLISECONDS) }
            13 -> { val sourceFactory = scope.get<SourceFactory>()
                val offerRepository = scope.get<OfferRepository>()
                val imageUrl = ImageUrl("")
                val longValue = scope.get<Long>(timelineRefreshPeriod)
                val playerRepository = scope.get<PlayerRepository>()
                val settings = scope.get<PlaybackStateReporter>()
                val analytics = scope.get<Analytics>()
                // The arguments are reordered here: the PlaybackStateReporter goes ahead of the
                // PlayerRepository, unlike the order in which they were fetched.
                PlayerViewModel(imageUrl, sourceFactory, offerRepository, longValue, settings, playerRepository, analytics) }
            14 -> { EventScreenRepository(scope.get<EventScreenService>(), scope.get<CoroutineDispatcher>(), scope.get<EventScreenMapper>(), scope.get<MainThreadGuard>(), scope.get<ErrorLogger>()) }
            // The type of the commonHeaders lookup is inferred from the matching Widget
            // constructor parameter.
            15 -> { Widget(scope.get<KtorRequestClient>(), scope.get<Json>(), scope.get(commonHeaders)) }
            16 -> { ScreenRequest() }
            17 -> { ScreenModelMapper() }
            18 -> { ScreenFlowSource(scope.get<EventScreenSource>(), scope.get<ScreenMapper>()) }
            19 -> { StateHolder() }
            // Resolves ScreenRequest, ScreenFlowProvider and the aliased StateHolder, so those
            // bindings must exist before this one is first requested.
            20 -> { LifecycleStartEffectResult(scope.get<ScreenRequest>(), scope.get<ScreenFlowProvider>(), scope.get<StateHolder>()) }
            21 -> { ScreenSource() }
            22 -> { ScreenFlowController(scope.get<ScreenSource>(), scope.get<ScreenStore>(), scope.get<TabNavigator>()) }
            else -> { ConfigRepository() }
        }
    }
}
