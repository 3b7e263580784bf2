/*
 * Builds the app module's dependency objects, one kind per instance, selected by the `id` fixed at
 * construction. A DI container calls `invoke` with a `ComposableSource` scope as receiver and
 * `DefinitionParameters` as argument. Each branch resolves whatever it needs through
 * `scope.get(qualifier, type, name)` and then constructs or returns one value: constants, HTTP
 * header interceptors, HTTP clients, a serializer registry, streaming and web objects. Several
 * branches read values that other definitions supply, such as cache paths, interceptor lists,
 * `StreamingParams` and `StreamingSession`, so those reads only succeed when matching definitions
 * are registered in the same scope. The class keeps no state of its own beyond `id`.
 */
package app.di5

import analytics.Analytics
import android.content.Context
import android.os.Build
import androidcontext.AndroidContextProvider
import java.io.File
import kotlinx.serialization.json.Json
import app.auth.AuthSession
import sport.common.domain.Color2
import sport.common.domain.GradientBackgroundColor
import sport.common.domain.SolidBackgroundColor
import browser.BrowserCompanion
import browser.BrowserLauncher
import collections.ListExtensions
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.di.applicationId
import com.sky.sport.di.applicationSDKVersion
import com.sky.sport.di.applicationVersionCode
import com.sky.sport.di.applicationVersionName
import com.sky.sport.di.baseUrl
import com.sky.sport.di.cachePath
import com.sky.sport.di.httpCachePaths
import com.sky.sport.di.ktorInterceptors
import com.sky.sport.di.territoryHeader
import com.sky.sport.group.streaming.domain.StreamingParams
import com.sky.sport.web.domain.WebLinkRequest
import com.sky.sport.web.domain.WebRequest
import app.streaming.domain.AppConfigStore
import config.ConfigRepository
import coroutines.CoroutineDispatchers
import deeplink.DeepLinkParser
import device.AppVersionInfo
import dispatchers.IoDispatcher
import events.EventReporter
import app.di.modules3.DiModuleBlock as DefaultSerializerProvider
import functions.TwoArgFunction
import headers.AppVersionHeader
import headers.HttpCachePaths
import headers.PlatformHeader
import headers.SdkVersionHeader
import headers.TerritoryHeader
import headers.PreferHeader
import offers.OfferRepository
import deeplink.RequestInterceptor
import httpclient.HttpClientFactory
import app.logging.ErrorLogger
import login.LoginErrorHandler
import intentcheck.IntentFlagFilter as LinkMapper
import mapping.TileMapper
import modules.SerializerRegistryBuilder
import app.navigation4.AppLink
import app.navigation4.BottomNavItem
import app.navigation4.Browser
import app.navigation4.CalendarNav
import app.navigation4.ChipGroupNav
import app.navigation4.Content as ContentItem
import app.navigation4.DeepLinkLink
import app.navigation4.DeepLinkSpec
import app.navigation4.NavContent as Destination
import app.navigation4.EventListScreen
import app.navigation4.ExternalWebview as ExternalWebView
import app.navigation4.InternalWebLink
import app.navigation4.Menu
import app.navigation4.NavItem
import app.navigation4.ScreenLink
import app.navigation4.SoldaVanScreen
import app.navigation4.SystemLink
import app.navigation4.SystemNavigationItem
import app.navigation4.TimelineScreen
import app.navigation4.TopNav
import app.compose.DefinitionParameters
import preference.PreferProvider
import registration.PolymorphicRegistration
import remoteconfig.RemoteConfigSource
import app.compose.ComposableSource
import app.compose.get
import options.ClientOptions as JsonConfig
import auth.AuthInterceptor as SessionObserver
import state.StateStore
import app.config2.StreamingDependencies
import app.config2.StreamingSession
import tracking.TrackingState
import web.ColorPalette
import web.WebRequestFactory as ViewModelProviderImpl
import web.WebSessionHandler
import weblink.WebLinkHandler

/**
 * Dependency definitions of the app module; [id] selects which definition this instance builds.
 */
class ServiceDefinition(val id: Int) : TwoArgFunction {

    /**
     * Every branch except 9 casts the receiver to `ComposableSource` and the argument to
     * `DefinitionParameters`, even when it uses neither. A container that passes other types
     * therefore gets a `ClassCastException` instead of an object. The `DefinitionParameters` value
     * is never read; only the scope feeds construction.
     */
    override fun invoke(receiver: Any?, argument: Any?): Any? {
        // Ids 0 to 28 have their own branch. Any other id, negative or larger, falls through to
        // `else` and yields a new `WebRequest`.
        when (id) {
            0 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                // Returns a fixed string literal whatever the scope holds.
                return "YOUR_LAUNCH_ENVIRONMENT_ID"
            }
            1 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                // Returns the API level of the device running the app, read at call time.
                return Build.VERSION.SDK_INT
            }
            2 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                // Touches the dispatcher holder before handing out the IO dispatcher
                CoroutineDispatchers.dispatcher
                // The IO dispatcher is returned as a shared instance held by `IoDispatcher`, not
                // created here.
                return IoDispatcher.instance
            }
            3 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                // `androidContext` pulls the Android `Context` out of the scope, so this fails if
                // no context is registered. The result is the absolute path of the app's cache
                // directory as a string.
                return AndroidContextProvider.androidContext(scope).cacheDir.path
            }
            4 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                return TileMapper()
            }
            5 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                return LinkMapper()
            }
            6 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                val versionName = scope.get(null, String::class, applicationVersionName) as String
                // The version code is requested as `Int` but cast through `Number` before
                // `toInt()`, so any numeric registration is accepted. A `Long` would be narrowed
                // to its low 32 bits.
                val versionCode = (scope.get(null, Int::class, applicationVersionCode) as Number).toInt()
                val context = AndroidContextProvider.androidContext(scope)
                // The constructor takes the version code before the version name, the reverse of
                // the order in which they are fetched above.
                return AppVersionInfo(context, versionCode, versionName)
            }
            7 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                val territory = scope.get(null, String::class, territoryHeader) as String
                val appId = scope.get(null, String::class, applicationId) as String
                val versionName = scope.get(null, String::class, applicationVersionName) as String
                val versionCode = (scope.get(null, Int::class, applicationVersionCode) as Number).toInt()
                // Positional arguments mix the four resolved values with fixed literals.
                // Territory, app id and version name come first, then a literal, then the version
                // code, then two more literals and a `false` flag. Reordering the values would
                // silently swap same-typed strings.
                return StreamingParams(
                    territory, appId, versionName, "gbProd", versionCode, "https://p.streaming.example",
                    "com.example.app", false
                )
            }
            8 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                // Returns a constant two-letter string regardless of the scope.
                return "GB"
            }
            9 -> {
                // Key for a component: its class name followed by its position
                val index = receiver as Int
                // This branch is invoked with a position and a component rather than a scope. For
                // a `Tile` at index 3 the result is "Tile3". For a class without a simple name,
                // `simpleName` is null and Kotlin's nullable `plus` yields "null3".
                val component = argument as Component
                return component::class.simpleName + index
            }
            10 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                // A cache path of "/data/cache" gives "/data/cache/public" and "/data/cache/private".
                val publicPath = File(scope.get<String>(null, String::class, cachePath).toString(), "public").path
                // The cache path is resolved a second time rather than reused. Both calls go
                // through the scope and must return the same value for the two folders to share a
                // parent.
                val privatePath = File(scope.get<String>(null, String::class, cachePath).toString(), "private").path
                // Named arguments keep the private and public paths from being swapped, even
                // though both are plain strings.
                return HttpCachePaths(`private` = privatePath, `public` = publicPath)
            }
            11 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                val territory = scope.get(null, String::class, territoryHeader) as String
                // Each header interceptor is built from one value resolved from the scope, apart
                // from `PlatformHeader`, which takes nothing.
                val territoryInterceptor = TerritoryHeader(territory)
                val platformInterceptor = PlatformHeader()
                val versionName = scope.get(null, String::class, applicationVersionName) as String
                val versionInterceptor = AppVersionHeader(versionName)
                val sdkVersion = (scope.get(null, Int::class, applicationSDKVersion) as Number).toInt()
                val sdkInterceptor = SdkVersionHeader(sdkVersion)
                // `PreferProvider` is resolved without a qualifier and handed to `PreferHeader`.
                // The header's content is therefore supplied through that provider rather than
                // fixed here.
                val preferences = scope.get(null, PreferProvider::class, null) as PreferProvider
                // The list keeps the array order: territory, platform, app version, SDK version,
                // then prefer. Any code that relies on interceptor order sees them in that
                // sequence.
                return ListExtensions.listOfItems(
                    arrayOf<RequestInterceptor>(
                        territoryInterceptor, platformInterceptor, versionInterceptor, sdkInterceptor,
                        PreferHeader(preferences)
                    )
                )
            }
            12 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                val firstSession = scope.get(null, AuthSession::class, null) as AuthSession
                val first = SessionObserver(firstSession, 0)
                // `AuthSession` is resolved twice. Whether both observers share one session
                // depends on how the scope registers it. The second constructor argument, 0 or 1,
                // is the only thing that distinguishes the two observers.
                val secondSession = scope.get(null, AuthSession::class, null) as AuthSession
                val second = SessionObserver(secondSession, 1)
                return ListExtensions.listOfItems(arrayOf(first, second))
            }
            13 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                val apiConfig = scope.get(null, Json::class, null) as Json
                val url = scope.get(null, String::class, baseUrl) as String
                // The cast to `List<RequestInterceptor>` is unchecked because of erasure. Only the
                // list itself is verified here, and an element of the wrong type would fail later
                // when used.
                val interceptors = scope.get(null, List::class, ktorInterceptors) as List<RequestInterceptor>
                // This client variant passes the cache paths resolved under the `httpCachePaths`
                // qualifier and null in the fifth position. Branches 14 and 15 differ from it only
                // in those two arguments.
                return HttpClientFactory.create(
                    apiConfig, url, interceptors,
                    scope.get(null, HttpCachePaths::class, httpCachePaths) as HttpCachePaths, null,
                    scope.get(null, ErrorLogger::class, null) as ErrorLogger,
                    scope.get(null, JsonConfig::class, null) as JsonConfig,
                    scope.get(null, OfferRepository::class, null) as OfferRepository
                )
            }
            14 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                val apiConfig = scope.get(null, Json::class, null) as Json
                val url = scope.get(null, String::class, baseUrl) as String
                // Same client setup as branch 13 but with no cache paths and null in the fifth
                // position.
                return HttpClientFactory.create(
                    apiConfig, url, scope.get(null, List::class, ktorInterceptors) as List<RequestInterceptor>,
                    null, null,
                    scope.get(null, ErrorLogger::class, null) as ErrorLogger,
                    scope.get(null, JsonConfig::class, null) as JsonConfig,
                    scope.get(null, OfferRepository::class, null) as OfferRepository
                )
            }
            15 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                val apiConfig = scope.get(null, Json::class, null) as Json
                val url = scope.get(null, String::class, baseUrl) as String
                // Same client setup as branch 13 but with no cache paths and a fixed string
                // literal in the fifth position.
                return HttpClientFactory.create(
                    apiConfig, url, scope.get(null, List::class, ktorInterceptors) as List<RequestInterceptor>,
                    null, "okhttp/ExampleGlobalAppAndroid",
                    scope.get(null, ErrorLogger::class, null) as ErrorLogger,
                    scope.get(null, JsonConfig::class, null) as JsonConfig,
                    scope.get(null, OfferRepository::class, null) as OfferRepository
                )
            }
            16 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                // Registers the polymorphic serializers of the screen model
                val builder = SerializerRegistryBuilder()
                val componentRegistration = PolymorphicRegistration(Component::class)
                componentRegistration.subclass(Component.Tile::class, Component.Tile.serializer())
                componentRegistration.subclass(Component.TallaLor::class, Component.TallaLor.serializer())
                componentRegistration.subclass(Component.LiveTallaLor::class, Component.LiveTallaLor.serializer())
                componentRegistration.subclass(
                    Component.TallaLor.FootballRugbyMatch::class,
                    Component.TallaLor.FootballRugbyMatch.serializer()
                )
                // Payloads whose type tag matches none of the listed subclasses are handed to the
                // deserializer from `DefaultSerializerProvider(8)`. Each hierarchy below passes
                // its own number, from 8 to 12.
                componentRegistration.defaultDeserializer(DefaultSerializerProvider(8))
                componentRegistration.registerTo(builder)
                // Background colours are a separate hierarchy with a solid and a gradient variant.
                val backgroundRegistration = PolymorphicRegistration(Color2::class)
                backgroundRegistration.subclass(SolidBackgroundColor::class, SolidBackgroundColor.serializer())
                backgroundRegistration.subclass(GradientBackgroundColor::class, GradientBackgroundColor.serializer())
                backgroundRegistration.defaultDeserializer(DefaultSerializerProvider(9))
                backgroundRegistration.registerTo(builder)
                val linkRegistration = PolymorphicRegistration(Component.Link::class)
                linkRegistration.subclass(Component.Link.Webview::class, Component.Link.Webview.serializer())
                linkRegistration.subclass(Component.Link.Video::class, Component.Link.Video.serializer())
                linkRegistration.subclass(Component.Link.Modal::class, Component.Link.Modal.serializer())
                linkRegistration.subclass(Component.Link.WebLink::class, Component.Link.WebLink.serializer())
                // The companion is held in a local so that its `serializer()` can be reused for
                // the `WelvaZo` registrations.
                val welvaZoClass = Component.Link.WelvaZo::class
                val companion = Component.Link.WelvaZo.Companion
                linkRegistration.subclass(welvaZoClass, companion.serializer())
                linkRegistration.subclass(
                    Component.Link.OttLiveStream::class,
                    Component.Link.OttLiveStream.serializer()
                )
                linkRegistration.subclass(Component.Link.WelvaZo::class, companion.serializer())
                linkRegistration.defaultDeserializer(DefaultSerializerProvider(10))
                linkRegistration.registerTo(builder)
                // Navigation destinations cover screens, navigation bars, menus and the various
                // link kinds. Each one is registered with its generated serializer.
                val destinationRegistration = PolymorphicRegistration(Destination::class)
                destinationRegistration.subclass(TimelineScreen::class, TimelineScreen.serializer())
                destinationRegistration.subclass(EventListScreen::class, EventListScreen.serializer())
                destinationRegistration.subclass(SoldaVanScreen::class, SoldaVanScreen.serializer())
                destinationRegistration.subclass(CalendarNav::class, CalendarNav.serializer())
                destinationRegistration.subclass(ChipGroupNav::class, ChipGroupNav.serializer())
                destinationRegistration.subclass(TopNav::class, TopNav.serializer())
                destinationRegistration.subclass(BottomNavItem::class, BottomNavItem.serializer())
                destinationRegistration.subclass(Menu::class, Menu.serializer())
                destinationRegistration.subclass(AppLink::class, AppLink.serializer())
                destinationRegistration.subclass(Browser::class, Browser.serializer())
                destinationRegistration.subclass(InternalWebLink::class, InternalWebLink.serializer())
                destinationRegistration.subclass(SystemLink::class, SystemLink.serializer())
                destinationRegistration.subclass(ExternalWebView::class, ExternalWebView.serializer())
                destinationRegistration.defaultDeserializer(DefaultSerializerProvider(11))
                destinationRegistration.registerTo(builder)
                // Navigation items are the last hierarchy added to the builder before `build()`.
                val navItemRegistration = PolymorphicRegistration(NavItem::class)
                navItemRegistration.subclass(SystemNavigationItem::class, SystemNavigationItem.serializer())
                navItemRegistration.subclass(DeepLinkLink::class, DeepLinkLink.serializer())
                navItemRegistration.subclass(ScreenLink::class, ScreenLink.serializer())
                navItemRegistration.subclass(DeepLinkSpec::class, DeepLinkSpec.serializer())
                navItemRegistration.subclass(ContentItem::class, ContentItem.serializer())
                navItemRegistration.defaultDeserializer(DefaultSerializerProvider(12))
                navItemRegistration.registerTo(builder)
                // Returns the combined serializer registry for all five base types.
                return builder.build()
            }
            17 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                // Creates a new `BrowserLauncher` on every call. Whether callers share one depends
                // on how the container registers this definition.
                return BrowserLauncher()
            }
            18 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                // Returns the `BrowserCompanion` object itself, so every call yields the same
                // instance.
                return BrowserCompanion
            }
            19 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                // Creates a new `StateStore` on every call; any sharing comes from the container
                // registration.
                return StateStore()
            }
            20 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                val context = scope.get(null, Context::class, null) as Context
                val authSession = scope.get(null, AuthSession::class, null) as AuthSession
                // This is the `app.config2` repository, a different type from the imported
                // `config.ConfigRepository` built in branch 23.
                val configRepository = scope.get(null, app.config2.ConfigRepository::class, null) as app.config2.ConfigRepository
                val streamingDependencies =
                    scope.get(null, StreamingDependencies::class, null) as StreamingDependencies
                val errorLogger = scope.get(null, ErrorLogger::class, null) as ErrorLogger
                // `StreamingParams` is resolved from the scope, so it comes from whatever
                // definition supplies that type, such as branch 7 when registered.
                val params = scope.get(null, StreamingParams::class, null) as StreamingParams
                return StreamingSession(context, authSession, configRepository, streamingDependencies, errorLogger, params)
            }
            21 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                // The login error handler is the resolved `StreamingSession`, cast to
                // `LoginErrorHandler`. The cast throws if the registered session does not
                // implement that interface.
                return scope.get(null, StreamingSession::class, null) as LoginErrorHandler
            }
            22 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                val errorLogger = scope.get(null, ErrorLogger::class, null) as ErrorLogger
                val configSource = scope.get(null, RemoteConfigSource::class, null) as RemoteConfigSource
                // The config store combines error logging with the remote config source; both must
                // be registered.
                return AppConfigStore(errorLogger, configSource)
            }
            23 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                val authSession = scope.get(null, AuthSession::class, null) as AuthSession
                // Builds the `config` package repository from the current auth session.
                return ConfigRepository(authSession)
            }
            24 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                // Creates a new `TrackingState` on every call.
                return TrackingState()
            }
            25 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                // Creates a new `WebSessionHandler` on every call.
                return WebSessionHandler()
            }
            26 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                // Creates a new `WebLinkRequest` from an empty string literal.
                return WebLinkRequest("")
            }
            27 -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                // Creates a new `WebLinkHandler` on every call.
                return WebLinkHandler()
            }
            28 -> {
                val scope = receiver as ComposableSource
                argument as DefinitionParameters
                val deepLinkParser = scope.get(null, DeepLinkParser::class, null) as DeepLinkParser
                // The `WebRequest` comes from the scope, and the `else` branch below can supply it
                // when registered.
                val request = scope.get(null, WebRequest::class, null) as WebRequest
                val territory = scope.get(null, String::class, territoryHeader) as String
                val eventReporter = scope.get(null, EventReporter::class, null) as EventReporter
                val analytics = scope.get(null, Analytics::class, null) as Analytics
                val colorPalette = scope.get(null, ColorPalette::class, null) as ColorPalette
                // Six resolved values feed the factory. Among them is the territory string under
                // the `territoryHeader` qualifier, the same value the HTTP territory interceptor
                // uses.
                return ViewModelProviderImpl(deepLinkParser, request, territory, eventReporter, analytics, colorPalette)
            }
            else -> {
                receiver as ComposableSource
                argument as DefinitionParameters
                // Fallback for every unmatched id: a new `WebRequest` with no arguments.
                return WebRequest()
            }
        }
    }
}
