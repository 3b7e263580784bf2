/*
 * Packs many Koin definitions and small callbacks into one Function2, where the constructor's kind
 * chooses the branch in invoke. The first argument is usually a Koin Scope used to fetch
 * dependencies, and for licenses it is a JSONObject. The second argument may be a
 * ParametersHolder, WebViewState, StreamTile, TimelineEventItem or String key. Branches build
 * repositories, view models, trackers and player sessions, flatten web URLs into a map, parse a
 * license, map items to their uniqueId, or return periods in milliseconds, and any unmatched kind
 * returns Dispatchers.IO. Every type fetched with get must be registered elsewhere in Koin, or the
 * lookup throws.
 */
package app.di7

import app.controls.AgnosticControlsParameters
import app.controls.AgnosticControlsProvider
import analytics.Analytics
import buildinfo.BuildInfoProvider
import android.view.accessibility.AccessibilityManager
import audio.AudioMultiplex
import com.sky.sport.di.streamSelectorRefreshPeriod
import com.sky.sport.di.timelineRefreshPeriod
import controls.ControlsConfig
import controls.ControlsState
import controls.ControlsViewModel
import accessibility.AndroidAccessibilityProvider as AccessibilityInfoSource
import device.info.DeviceInfoSource
import device.OfferInfoSource
import dvr.DvrMultiplex
import errorhandling.ErrorControls
import errors.ErrorReporter
import java.util.LinkedHashMap
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import latency.LowLatencyProvider
import licenses.License
import app.logging.ErrorLogger
import mappers.ContentFormatter
import mappers.ContentMapper
import offers.OfferRepository
import org.json.JSONObject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.state.PlaybackViewModel
import playback.TimelineViewModel
import player.PlayerEventBus
import app.player.session.PlayerSession
import player.PlayerSettings
import player.PlayerStateStore
import player.SessionControls
import playeranalytics.AnalyticsProvider
import player.session.PlayerControlsParams
import preferences.UserPreferences
import app.streams.SourceResolver as StreamSelectorRepository
import settings.SettingsStore
import streams.StreamTile
import app.soldavan.StreamUrl
import app.timeline.TimelineEventItem
import timeline.TimelineUrl
import timelinedata.TimelineRepository
import trackers.DebugEventsTracker
import trackers.TimelineTracker
import tracking.EventTracker
import tracking.TrackingConfig
import tracking.TrackingState
import ui.WebActionHandler
import app.session.WebSessionManager
import webview.WebUrlRepository
import webview.WebViewState
import weburls.WebUrlProvider

// Shared two-argument function; [kind] selects which definition or callback it performs.
class DefinitionFactory(private val kind: Int):Function2<Any, Any, Any?> {
    /**
     * Both arguments are untyped, so each branch casts the ones it needs, and calling a kind with
     * the wrong argument types throws ClassCastException.
     */
    override fun invoke(composableSource: Any, definitionParameters: Any): Any? {
        when (kind) {
            0 ->                 return WebUrlRepository()
            // Returns the scope's WebUrlRepository under the WebUrlProvider type, so both lookups
            // get whatever instance the scope holds for WebUrlRepository.
            1 ->                 return (composableSource as Scope).get<WebUrlRepository>() as WebUrlProvider
            2 ->                 return WebActionHandler()
            3 ->                 return WebSessionManager()
            // Flattens WebViewState into an insertion-ordered map. urlKey is always put, even if
            // null, but each other URL is added only when its value is non-null, so a missing URL
            // leaves no key. For example, if only baseUrl and analytics are set, the map holds
            // urlKey, baseUrl and analytics in that order.
            4->{
                val parameters=definitionParameters as WebViewState
                val map: MutableMap<String, Any?> = LinkedHashMap()
                map["urlKey"] = parameters.urlKey
                val baseUrl=parameters.baseUrl.value
                if (baseUrl !=null){
                    map["baseUrl"] = baseUrl
                }
                val loginUrl=parameters.loginUrl.value
                if (loginUrl !=null){
                    map["loginUrl"] = loginUrl
                }
                val signUpUrl=parameters.signUpUrl.value
                if (signUpUrl !=null){
                    map["signUpUrl"] = signUpUrl
                }
                val analyticsUrl=parameters.analytics.value
                if (analyticsUrl !=null){
                    map["analytics"] = analyticsUrl
                }
                val originalUrl=parameters.originalUrl.value
                if (originalUrl !=null){
                    map["originalUrl"] = originalUrl
                }
                return map

            }
            5->{
                val json=composableSource as JSONObject
                val key=definitionParameters as String
                val typeName= json.getString("name")
                val typeUrl = json.optString("url")
                val year = json.optString("year")
                val spdxId = json.optString("spdxId")
                val typeContent = json.optString("content")
                return License(
                    typeName,
                    typeUrl,
                    year,
                    spdxId,
                    typeContent,
                    key
                )

            }
            6->{
                val scope=composableSource as Scope
                return DeviceInfoSource(scope.get<BuildInfoProvider>())

            }
            7->{
                val scope=composableSource as Scope
                return OfferInfoSource( scope.get<OfferRepository>() )
            }
            8->{
                val scope=composableSource as Scope
                return AccessibilityInfoSource(scope.get<AccessibilityManager>())
            }
            9->{return SettingsStore()}
            10->{
                val scope=composableSource as Scope
                return ErrorReporter(scope.get<ErrorLogger>())
            }
            // Kinds 11 and 12 ignore the first argument and map a stream tile or timeline event to
            // its uniqueId.
            11->{
                val tile=definitionParameters as StreamTile
                return tile.uniqueId
            }
            12->{
                val timelineEvent=definitionParameters as TimelineEventItem
                return timelineEvent.uniqueId
            }
            // Starts from an empty StreamUrl and reads the Long bound under the
            // streamSelectorRefreshPeriod qualifier as its refresh period.
            13->{
                val scope=composableSource as Scope
                return PlaybackViewModel(
                    StreamUrl(""),
                    scope.get<StreamSelectorRepository>(),
                    scope.get<OfferRepository>(),
                    scope.get<Long>(
                        streamSelectorRefreshPeriod
                    )
                )
            }
            // Kinds 14 and 15 pass 0 to ContentMapper and ContentFormatter, and kinds 19 and 20
            // pass 1, giving two separately constructed pairs.
            14->                 return ContentMapper(0)
            15->                 return ContentFormatter(0)
            // The Duration is converted to a plain Long, so 60 seconds becomes 60000, and kind 21
            // yields 2000 the same way.
            16->                 return 60.seconds.inWholeMilliseconds
            17->{
                val scope=composableSource as Scope
                // Takes TrackingState from the scope, so it sees the same instance as
                // TimelineViewModel whenever the scope returns a shared one.
                return EventTracker(
                            scope.get<Analytics>(),
                            scope.get<UserPreferences>(),
                            scope.get<TrackingState>())
            }
            18->                 return TrackingState()
            19->                 return ContentMapper(1)
            20->                 return ContentFormatter(1)
            21->                 return 2.seconds.inWholeMilliseconds
            22->{
                val scope=composableSource as Scope
                val timelineRepository =scope.get<TimelineRepository>()
                val offerRepository =scope.get<OfferRepository>()
                // Like PlaybackViewModel, starts with an empty URL and takes its refresh period
                // from the Long bound under the timelineRefreshPeriod qualifier.
                val timelineUrl =TimelineUrl("")
                val timelineRefreshPeriodMilliseconds=scope.get<Long>(
                    timelineRefreshPeriod)
                val trackingConfig =scope.get<TrackingConfig>()
                val trackingState =scope.get<TrackingState>()
                val analytics=scope.get<Analytics>()
                return  TimelineViewModel(
                    timelineUrl,
                    timelineRepository,
                    offerRepository,
                    timelineRefreshPeriodMilliseconds,
                    trackingState,
                    trackingConfig,
                    analytics
                )
            }
            23->{
                // Reads the first injected parameter as a Boolean, and Koin throws if there is no
                // parameter at index 0 or it has another type.
                val  params=definitionParameters as ParametersHolder
                return PlayerSettings(params.elementAt<Boolean>(0, Boolean::class))
            }
            24->                 return PlayerEventBus()
            25->                 return PlayerStateStore()
            26->                 return ControlsState()
            27->{
                // These three values are looked up by type, not position, so the caller may pass
                // them in any order but must include each one.
                val params=definitionParameters as ParametersHolder
                val session = params.get<PlayerSession>()
                val controlsParams = params.get<PlayerControlsParams>()
                val config = params.get<ControlsConfig>()
                return ControlsViewModel(
                    config,
                    session,
                    controlsParams,
                )
            }
            28->{
                val scope=composableSource as Scope
                val params=definitionParameters as ParametersHolder

                // The caller's AgnosticControlsParameters at index 0 supplies the streaming state
                // manager. It is also wrapped in an AgnosticControlsProvider with numbers 0 to 3
                // when resolving SessionControls, ErrorControls, LowLatencyProvider and
                // AnalyticsProvider, while AudioMultiplex, DvrMultiplex and the trackers are
                // fetched without parameters.
                val controlsParameters = params.elementAt<AgnosticControlsParameters>(0, AgnosticControlsParameters::class)
                val streamingStateManager = controlsParameters.streamingStateManager
                val hdControls = scope.get<SessionControls>(parameters = AgnosticControlsProvider(controlsParameters, 0))
                val errorControls = scope.get<ErrorControls>(parameters = AgnosticControlsProvider(controlsParameters,  1))
                val audioMultiplex = scope.get<AudioMultiplex>()
                val lowLatencyProvider = scope.get<LowLatencyProvider>(parameters = AgnosticControlsProvider(controlsParameters,  2))
                val dvrMultiplex = scope.get<DvrMultiplex>()
                val analyticsProvider = scope.get<AnalyticsProvider>(parameters = AgnosticControlsProvider(controlsParameters,  3))
                val debugEventsTracker = scope.get<DebugEventsTracker>()
                val timelineTracker = scope.get<TimelineTracker>()
                // The dispatcher is resolved by the name IODispatcher, which must match the
                // qualifier it was registered under.
                val ioDispatcher = scope.get<CoroutineDispatcher>(named("IODispatcher"))
                return PlayerSession(
                    streamingStateManager,
                    hdControls,
                    errorControls,
                    audioMultiplex,
                    lowLatencyProvider,
                    dvrMultiplex,
                    analyticsProvider,
                    debugEventsTracker,
                    timelineTracker,
                    ioDispatcher
                )
            }
            else -> return Dispatchers.IO
        }

    }
}
