package app.di

import android.content.Context
import android.os.Build
import app.config.remote.ConfigApiClient
import app.navigation4.AppLink
import app.navigation4.BottomNavItem
import app.navigation4.Browser
import app.navigation4.Browser2
import app.navigation4.ChipGroupNav
import app.navigation4.Content
import app.navigation4.DeepLinkLink
import app.navigation4.DeepLinkSpec
import app.navigation4.EventListScreen
import app.navigation4.InternalWebLink
import app.navigation4.Menu
import app.navigation4.ScreenLink
import app.navigation4.SegmentedNotifications
import app.navigation4.SoldaVanScreen
import app.navigation4.SystemLink
import app.navigation4.SystemNavigationItem
import app.navigation4.TimelineScreen
import app.navigation4.TopNav
import app.navigation4.WebLink
import app.timeline.TimelineEventItem
import app.timeline.UnknownItem
import com.sky.sport.config.domain.OpenTelemetryResourceBuilder
import com.sky.sport.di.applicationId
import com.sky.sport.di.applicationSDKVersion
import com.sky.sport.di.applicationVersionName
import com.sky.sport.di.baseUrl
import com.sky.sport.di.cachePath
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.httpCachePaths
import com.sky.sport.di.ktorClientNoCache
import com.sky.sport.di.ktorClientNoCacheOkhttpUserAgent
import com.sky.sport.di.ktorInterceptors
import com.sky.sport.di.requestClientNoCache
import com.sky.sport.di.requestClientNoCacheOkhttpUserAgent
import com.sky.sport.di.territoryHeader
import com.sky.sport.group.network.data.ConnectivityCheckerImpl
import com.sky.sport.group.network.data.KtorRequestClientImpl
import com.sky.sport.group.network.data.opentelemetry.HttpClientTelemetry
import com.sky.sport.interfaces.network.ConnectivityChecker
import com.sky.sport.interfaces.network.RequestClient
import deeplink.RequestInterceptor
import headers.AppVersionHeader
import headers.HttpCachePaths
import headers.PlatformHeader
import headers.SdkVersionHeader
import headers.TerritoryHeader
import httpclient.HttpClientFactory
import io.opentelemetry.exporter.logging.LoggingSpanExporter
import io.opentelemetry.sdk.trace.export.SpanExporter
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual
import kotlinx.serialization.modules.plus
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import network.KtorRequestClient
import offers.OfferRepository
import offers.OfferRepositoryImpl
import options.ClientOptions
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import sport.common.domain.Color2
import sport.common.domain.SolidBackgroundColor

/**
 * The start's network stack. app.di.modules3.DiModuleBlock registers it through its bodies
 * app.di5.ServiceDefinition (10 the cache paths, 11 the header list, 13-15 the three HttpClients)
 * and app.di6.ModuleFactory (3-5 the KtorRequestClients) and KoinModules.coreModule (the Json, whose
 * builder is app.compose.ConfigLambda(9)); the constants come from app.di.ModuleBlock. All of them
 * are out (they name some two hundred classes the build does not hold), so App loads this module,
 * built with the same classes and values, in their place until they come in.
 */
val networkModule = module {
    single<OfferRepository> {
        val context = androidContext()
        OfferRepositoryImpl(context, context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))
    }
    single<ConnectivityChecker> { ConnectivityCheckerImpl(androidContext()) }
    single { ClientOptions() }
    // Empty: requests name their whole URL (a test or a setting may register another).
    single(baseUrl) { "" }
    single(territoryHeader) { "GB" }
    // app.di.DefinitionLambda(17): the app config is fetched from the baseUrl setting.
    factory { ConfigApiClient(get(baseUrl)) }
    single(applicationVersionName) {
        val context = androidContext()
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
    single(applicationSDKVersion) { Build.VERSION.SDK_INT }
    // ServiceDefinition(11)'s common headers, less the Prefer header: no module registers its
    // PreferProvider. The services send them with each request.
    single<List<RequestInterceptor>>(commonHeaders) {
        listOf(
            TerritoryHeader(get(territoryHeader)), PlatformHeader(),
            AppVersionHeader(get(applicationVersionName)), SdkVersionHeader(get(applicationSDKVersion)),
        )
    }
    // What HttpClientFactory adds to every request: ServiceDefinition(12)'s ktorInterceptors are the
    // auth.AuthInterceptors, which wait for the AuthSession and LoginRepository no module of the start
    // holds; meanwhile the clients send the common headers by default.
    single<List<RequestInterceptor>>(ktorInterceptors) { get<List<RequestInterceptor>>(commonHeaders) }
    // The clients' OpenTelemetry, which MainActivity starts from the loaded config's openTelemetry part; its
    // resource names the territory, SDK level, app version, device model and package; spans go to the log.
    single<SpanExporter> { LoggingSpanExporter.create() }
    single {
        HttpClientTelemetry(
            OpenTelemetryResourceBuilder(get(territoryHeader), get(applicationSDKVersion), get(applicationVersionName), Build.MODEL, get(applicationId)),
            get(),
        )
    }
    single<HttpClient> {
        HttpClientFactory.create(get(), get(baseUrl), get(ktorInterceptors), get(httpCachePaths), null, get(), get(), get(), get(), get())
    }
    single<HttpClient>(ktorClientNoCache) {
        HttpClientFactory.create(get(), get(baseUrl), get(ktorInterceptors), null, null, get(), get(), get(), get(), get())
    }
    single<HttpClient>(ktorClientNoCacheOkhttpUserAgent) {
        HttpClientFactory.create(get(), get(baseUrl), get(ktorInterceptors), null, "okhttp/ExampleGlobalAppAndroid", get(), get(), get(), get(), get())
    }
    single { KtorRequestClient(get<HttpClient>()) }
    single(requestClientNoCache) { KtorRequestClient(get<HttpClient>(ktorClientNoCache)) }
    single(requestClientNoCacheOkhttpUserAgent) { KtorRequestClient(get<HttpClient>(ktorClientNoCacheOkhttpUserAgent)) }
    single<RequestClient> { KtorRequestClientImpl(get<HttpClient>()) }
    // The crop list the promotion and medium tiles ask for (app/tile/PromotionTile's koinInject()).
    single { app.images.ImageFetcher(get(), get()) }
}

// The screens' background colours: the start's screenUiSerializers (app.di5.ModuleBuilder.appModule).
val screenUiSerializersModule: SerializersModule = SerializersModule {
        polymorphic(Color2::class) { subclass(SolidBackgroundColor::class) }
        contextual(Color2::class, Color2.serializer())
}

// The navigation kinds of the app config (ServiceDefinition(16)'s Destination and NavItem
// registrations, out) under the base types the navigation config names: the start's
// navigationUiSerializers (app.di5.ModuleBuilder.appModule).
val navigationUiSerializersModule: SerializersModule = SerializersModule {
        polymorphic(Content::class) {
            subclass(BottomNavItem::class)
            subclass(TopNav::class)
            subclass(ChipGroupNav::class)
            subclass(Menu::class)
            subclass(ScreenLink::class)
            subclass(InternalWebLink::class)
            subclass(Browser::class)
            subclass(WebLink::class)
            subclass(EventListScreen::class)
            subclass(TimelineScreen::class)
            subclass(SoldaVanScreen::class)
            subclass(SystemLink::class)
        }
        polymorphic(DeepLinkSpec::class) {
            subclass(AppLink::class)
            subclass(SystemNavigationItem::class)
            subclass(SegmentedNotifications::class)
            subclass(DeepLinkLink::class)
            subclass(Browser2::class)
        }
}

// ConfigLambda(9)'s settings over the navigation and screen serializers and the timeline's default.
val appJson: Json = Json {
    serializersModule = navigationUiSerializersModule + screenUiSerializersModule + SerializersModule {
        // DiModuleBlock(17)'s default: timeline entries of unknown types decode as UnknownItem.
        polymorphicDefaultDeserializer(TimelineEventItem::class) { UnknownItem.serializer() }
    }
    ignoreUnknownKeys = true
    encodeDefaults = true
}
