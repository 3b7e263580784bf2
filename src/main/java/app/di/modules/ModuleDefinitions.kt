/*
 * Holds the build logic behind the app's Koin definitions in one invoke that switches on id. Each
 * branch looks up the dependencies it needs from the scope it is given, by class and sometimes by
 * qualifier, casts each result and constructs the object it returns. Ids 4 and 7 also need a
 * String passed in as a parameter. Branches feed each other through these lookups: 21 asks for the
 * DeepLinkRepository type that 28 constructs, 22 asks for the SessionClient that 21 builds, and
 * 25, 26 and 27 form a chain. The modules here bind id 0 to ScreenService and id 1 to
 * SeedArticleAnalyticsModel.
 */
package app.di.modules

import app.auth.token.AuthRepository
import adverts.AdHolder
import ads.AdCache
import ads.AdPreferences
import ads.AdStore
import app.tracking.events.AnalyticsConfigProvider
import android.content.SharedPreferences
import api.LinkApi
import api.TokenApi
import kotlinx.serialization.json.Json
import app.deployment.ContentViewModel
import app.deployment.DeploymentStateHolder
import app.deployment.DeploymentViewModel
import app.screen2.ScreenRepository
import app.screen2.ScreenServiceImpl
import app.screen2.ScreenSource
import app.viewmodel.ArticleAnalyticsViewModel
import app.viewmodel.FeedViewModel
import app.viewmodel.LoginViewModel
import app.config.ConfigSource as AuthNavigator
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.deeplinkui.data.DeepLinkService
import com.sky.sport.di.baseUrl
import com.sky.sport.di.commonHeaders
import com.sky.sport.interfaces.data.dto.DeepLinkTypeDto
import com.sky.sport.screen.domain.SeedArticleAnalyticsModel
import kotlinx.datetime.Instant
import app.config.remote.ConfigRepository as ContentRepository
import crashreporting.CrashReporter
import com.sky.sport.interfaces.network.ConnectivityChecker
import app.screen2.MarketingHeader
import config.DeepLinkConfig
import deeplink.LinkSource
import deeplink.SessionClient
import deeplink.SessionSource
import kotlinx.coroutines.CoroutineDispatcher
import com.sky.sport.interfaces.cmp.CmpManager as EffectState
import org.koin.core.error.NoParameterFoundException
import firebase.FirebaseSource
import androidx.compose.ui.text.font.FontWeight
import java.util.Locale
import com.sky.sport.group.cmp.data.CmpManagerImpl as LifecycleHost
import linkcache.DeepLinkCache
import links.DeepLinkRepository
import links.DeepLinkStore
import network.KtorRequestClient
import offers.OfferRepository
import app.compose.DefinitionParameters
import kotlinx.serialization.modules.SerializersModule
import org.koin.ext.getFullName
import com.sky.sport.interfaces.trackers.Trackers as ConfigCache
import repositories.DeviceRepository
import com.sky.sport.common.data.TimeProvider as SportsRepository
import app.compose.ComposableSource
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import com.sky.sport.serializer.data.AuthConfigSerializer
import com.sky.sport.serializer.data.ColorAsStringSerializer
import com.sky.sport.serializer.data.FontWeightAsStringSerializer
import com.sky.sport.serializer.data.InstantAsStringSerializer
import com.sky.sport.serializer.data.LinkSerializer
import app.collect.ClientFlowSource
import app.collect.ComponentBundle
import app.collect.ServiceContainer
import app.auth.AuthSession
import androidx.compose.ui.graphics.Color
import app.support.ComposeSupport
import com.sky.sport.group.cmp.domain.ConsentCoordinatorFactory as ThemeProvider
import tracking.AnalyticsSource
import sport.common.domain.AuthConfig

/**
 * Definition bodies shared by the dependency modules; [id] selects the instance this definition builds.
 */
class ModuleDefinitions(@JvmField val id: Int) : Function2<ComposableSource, DefinitionParameters, Any> {

    /**
     * Koin calls this with the scope doing the resolution and the parameters of that request. The
     * result is typed Any, so each id must be registered against the class its branch returns, and
     * nothing here checks that pairing.
     */
    override fun invoke(scope: ComposableSource, parameters: DefinitionParameters): Any {
        return when (id) {
            0 -> {
                // Each lookup passes a null qualifier and null parameters, so the parameters of
                // the current request are not handed on to dependencies.
                val client = scope.get(KtorRequestClient::class, null, null) as KtorRequestClient
                val apiConfig = scope.get(Json::class, null, null) as Json
                // The commonHeaders qualifier picks the header list; the cast leaves its element
                // types unchecked.
                val headers = scope.get(List::class, commonHeaders, null) as List<MarketingHeader>
                // A new ScreenServiceImpl is made on each call, using the header list from the
                // qualified lookup above.
                ScreenServiceImpl(client, apiConfig, headers)
            }
            // Resolves nothing and ignores parameters, returning the EMPTY value. Branch 5 fetches
            // this type to seed ArticleAnalyticsViewModel.
            1 -> SeedArticleAnalyticsModel.EMPTY
            2 -> {
                // Contextual serializers for types that have no serializer of their own
                SerializersModule {
                    // The serializers app.di.ModuleBlock(16) to (20) hand out.
                    contextual(Color::class, ColorAsStringSerializer)
                    contextual(FontWeight::class, FontWeightAsStringSerializer)
                    contextual(Instant::class, InstantAsStringSerializer)
                    contextual(AuthConfig::class, AuthConfigSerializer)
                    // Contextual lookup matches the exact class, so this entry does not cover a
                    // subclass of Component.Link with LinkSerializer.
                    contextual(Component.Link::class, LinkSerializer)
                }
            }
            3 -> {
                // Dependencies are resolved in the order written. A failing lookup, or a null
                // result that the non-null cast rejects, stops the branch before the later lookups
                // run.
                val navigator = scope.get(AuthNavigator::class, null, null) as AuthNavigator
                val repository = scope.get(ScreenRepository::class, null, null) as ScreenRepository
                val session = scope.get(AuthSession::class, null, null) as AuthSession
                LoginViewModel(navigator, repository, session)
            }
            4 -> {
                // The String argument must be passed as a parameter when this view model is
                // requested; without it this throws NoParameterFoundException before any dependency is
                // resolved.
                val value = parameters.getOrNull<String>(String::class)
                if (value == null) {
                    // getFullName gives the qualified class name, so the message reads No value
                    // found for type 'kotlin.String'.
                    val message = "No value found for type '" + String::class.getFullName() + "'"
                    throw NoParameterFoundException(message)
                }
                val argument = value as String
                val session = scope.get(AuthSession::class, null, null) as AuthSession
                val source = scope.get(ScreenSource::class, null, null) as ScreenSource
                val analyticsProvider = scope.get(AnalyticsConfigProvider::class, null, null) as AnalyticsConfigProvider
                val authRepository = scope.get(AuthRepository::class, null, null) as AuthRepository
                // The caller-supplied String becomes the first constructor argument, and the other
                // four come from unqualified bindings.
                ContentViewModel(argument, session, source, analyticsProvider, authRepository)
            }
            5 -> {
                val model = scope.get(SeedArticleAnalyticsModel::class, null, null) as SeedArticleAnalyticsModel
                val viewModel = ArticleAnalyticsViewModel()
                // The model is assigned through the property after the no-argument constructor has
                // run, not passed to the constructor.
                viewModel.analyticsModel = model
                viewModel
            }
            6 -> {
                val repository = scope.get(ContentRepository::class, null, null) as ContentRepository
                // The baseUrl qualifier selects which String binding is used, and branch 21 reads
                // the same one.
                val url = scope.get(String::class, baseUrl, null) as String
                DeploymentViewModel(repository, url)
            }
            7 -> {
                // The same parameter rule as branch 4 applies: with no String argument this throws
                // NoParameterFoundException before ScreenSource is looked up.
                val value = parameters.getOrNull<String>(String::class)
                if (value == null) {
                    val message = "No value found for type '" + String::class.getFullName() + "'"
                    throw NoParameterFoundException(message)
                }
                val argument = value as String
                val source = scope.get(ScreenSource::class, null, null) as ScreenSource
                FeedViewModel(argument, source)
            }
            8 -> DeploymentStateHolder()
            9 -> {
                val preferences = scope.get(SharedPreferences::class, null, null) as SharedPreferences
                val firebaseSource = scope.get(FirebaseSource::class, null, null) as FirebaseSource
                // The FirebaseSource passed in is whatever its binding supplies, which branch 10
                // can construct with no dependencies.
                CrashReporter(preferences, firebaseSource)
            }
            10 -> FirebaseSource()
            11 -> AnalyticsSource()
            12 -> {
                // ComposeSupport.requireClass returns the type to fetch, working from the scope,
                // the parameters and the given Java class rather than naming it as a KClass. The
                // result is cast to SharedPreferences, so a value of any other type throws
                // ClassCastException.
                val preferences = scope.get(
                    ComposeSupport.requireClass(scope, "\$this\$single", parameters, "it", SharedPreferences::class.java),
                    null, null
                ) as SharedPreferences
                AdPreferences(preferences)
            }
            // Looks up through the AdPreferences class but returns the value as an AdStore, so the
            // instance found must implement AdStore or the cast throws ClassCastException.
            13 -> scope.get(
                ComposeSupport.requireClass(scope, "\$this\$single", parameters, "it", AdPreferences::class.java),
                null, null
            ) as AdStore
            14 -> AdCache()
            15 -> AdHolder()
            16 -> {
                val configCache = scope.get(ConfigCache::class, null, null) as ConfigCache
                val connectivityChecker = scope.get(ConnectivityChecker::class, null, null) as ConnectivityChecker
                val preferences = scope.get(SharedPreferences::class, null, null) as SharedPreferences
                // The default locale is read when this branch runs, so an instance built earlier
                // keeps the locale it was given even if the default changes later.
                val locale = Locale.getDefault()
                val themeProvider = scope.get(ThemeProvider::class, null, null) as ThemeProvider
                LifecycleHost(configCache, connectivityChecker, preferences, locale, themeProvider)
            }
            // Follows the same pattern as branch 13: it looks up through the LifecycleHost class
            // and casts to EffectState, which the found instance must implement.
            17 -> scope.get(
                ComposeSupport.requireClass(scope, "\$this\$single", parameters, "it", LifecycleHost::class.java),
                null, null
            ) as EffectState
            18 -> ThemeProvider()
            // Returns a constant String and resolves nothing from the scope.
            19 -> "https://sourcepoint.mgr.consensu.org"
            20 -> {
                val linkApi = scope.get(LinkApi::class, null, null) as LinkApi
                LinkSource(linkApi)
            }
            21 -> {
                val repository = scope.get(DeepLinkRepository::class, null, null) as DeepLinkRepository
                val url = scope.get(String::class, baseUrl, null) as String
                // Pairs the DeepLinkRepository, which branch 28 constructs, with the
                // baseUrl-qualified String that branch 6 also uses.
                SessionClient(repository, url)
            }
            22 -> {
                val sessionClient = scope.get(SessionClient::class, null, null) as SessionClient
                val tokenApi = scope.get(TokenApi::class, null, null) as TokenApi
                val deviceRepository = scope.get(DeviceRepository::class, null, null) as DeviceRepository
                val dispatchers = scope.get(CoroutineDispatcher::class, null, null) as CoroutineDispatcher
                // SessionSource depends on the SessionClient that branch 21 builds, so requesting
                // it resolves that chain first.
                SessionSource(sessionClient, tokenApi, deviceRepository, dispatchers)
            }
            23 -> DeepLinkConfig()
            24 -> {
                // Polymorphic serializers for the deep link types
                SerializersModule {
                // Only the five subclasses listed here are known under DeepLinkTypeDto, so a Json
                // using this module fails to encode or decode any other subtype polymorphically.
                polymorphic(DeepLinkTypeDto::class) {
                subclass(DeepLinkTypeDto.StreamDto::class, DeepLinkTypeDto.StreamDto.serializer())
                subclass(
                    DeepLinkTypeDto.ArticleNotificationContentDto::class,
                    DeepLinkTypeDto.ArticleNotificationContentDto.serializer()
                )
                subclass(DeepLinkTypeDto.DeepLinkId::class, DeepLinkTypeDto.DeepLinkId.serializer())
                subclass(
                    DeepLinkTypeDto.DeepLinkFavourites::class,
                    DeepLinkTypeDto.DeepLinkFavourites.serializer()
                )
                subclass(
                    DeepLinkTypeDto.DeepLinkWebPage::class,
                    DeepLinkTypeDto.DeepLinkWebPage.serializer()
                )
                }
                }
            }
            25 -> {
                val session = scope.get(AuthSession::class, null, null) as AuthSession
                val offerRepository = scope.get(OfferRepository::class, null, null) as OfferRepository
                val authRepository = scope.get(AuthRepository::class, null, null) as AuthRepository
                val sportsRepository = scope.get(SportsRepository::class, null, null) as SportsRepository
                val dispatchers = scope.get(CoroutineDispatcher::class, null, null) as CoroutineDispatcher
                // ServiceContainer is the base of a chain: branch 26 asks for it to build
                // ComponentBundle, and branch 27 asks for ComponentBundle. A ClientFlowSource
                // request therefore resolves all three.
                ServiceContainer(session, offerRepository, authRepository, sportsRepository, dispatchers)
            }
            26 -> {
                val session = scope.get(AuthSession::class, null, null) as AuthSession
                val container = scope.get(ServiceContainer::class, null, null) as ServiceContainer
                val sportsRepository = scope.get(SportsRepository::class, null, null) as SportsRepository
                ComponentBundle(session, container, sportsRepository)
            }
            27 -> {
                val session = scope.get(AuthSession::class, null, null) as AuthSession
                val bundle = scope.get(ComponentBundle::class, null, null) as ComponentBundle
                ClientFlowSource(session, bundle)
            }
            28 -> {
                val service = scope.get(DeepLinkService::class, null, null) as DeepLinkService
                val dispatchers = scope.get(CoroutineDispatcher::class, null, null) as CoroutineDispatcher
                val offerRepository = scope.get(OfferRepository::class, null, null) as OfferRepository
                // Takes the DeepLinkService plus the same unqualified CoroutineDispatcher binding
                // that branches 22 and 25 use.
                DeepLinkRepository(service, dispatchers, offerRepository)
            }
            else -> {
                // Every id not matched above reaches this branch, so ModuleDefinitions(29), (100)
                // or (-1) all build a DeepLinkStore.
                val config = scope.get(DeepLinkConfig::class, null, null) as DeepLinkConfig
                val cache = scope.get(DeepLinkCache::class, null, null) as DeepLinkCache
                val analyticsProvider = scope.get(AnalyticsConfigProvider::class, null, null) as AnalyticsConfigProvider
                DeepLinkStore(config, cache, analyticsProvider)
            }
        }
    }
}
