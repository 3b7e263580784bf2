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
import apiconfig.ApiConfig
import app.deployment.ContentViewModel
import app.deployment.DeploymentStateHolder
import app.deployment.DeploymentViewModel
import app.screen2.ScreenRepository
import app.screen2.ScreenServiceImpl
import app.screen2.ScreenSource
import app.viewmodel.ArticleAnalyticsViewModel
import app.viewmodel.FeedViewModel
import app.viewmodel.LoginViewModel
import auth.AuthNavigator
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.deeplinkui.data.DeepLinkService
import com.sky.sport.di.baseUrl
import com.sky.sport.di.commonHeaders
import com.sky.sport.interfaces.data.dto.DeepLinkTypeDto
import com.sky.sport.screen.domain.SeedArticleAnalyticsModel
import consent.ConsentSource
import content.ContentRepository
import crashreporting.CrashReporter
import deeplink.DeepLinkConfig
import deeplink.LinkSource
import deeplink.SessionClient
import deeplink.SessionSource
import dispatchers.CoroutineDispatchers
import effects.EffectState
import errors.MissingValueException
import firebase.FirebaseSource
import fonts.FontWeightValue
import functions.Function2
import java.util.Locale
import lifecycle.LifecycleHost
import linkcache.DeepLinkCache
import links.DeepLinkRepository
import links.DeepLinkStore
import network.KtorRequestClient
import offers.OfferRepository
import parameters.DefinitionParameters
import automation.limits.ViewModelProviderImpl
import reflection.TypeNames
import remoteconfig.ConfigCache
import repositories.DeviceRepository
import repositories.SportsRepository
import scope.ComposableSource
import serialization.ModuleBuilder
import serializers.ContextualSerializers
import app.collect.ClientFlowSource
import app.collect.ComponentBundle
import app.collect.ServiceContainer
import session.AuthSession
import settings.SettingsStore
import support.ComposeSupport
import theme.ThemeProvider
import tracking.AnalyticsSource
import values.ContextualValue

/**
 * Definition bodies shared by the dependency modules; [id] selects the instance this definition builds.
 */
class ModuleDefinitions(@JvmField val id: Int) : Function2<ComposableSource, DefinitionParameters, Any> {

    /**
     * Each id selects one branch; any id not listed, including negatives, falls to the else branch
     * and builds a DeepLinkStore instead of failing.
     */
    override fun invoke(scope: ComposableSource, parameters: DefinitionParameters): Any {
        return when (id) {
            0 -> {
                val client = scope.get(null, KtorRequestClient::class, null) as KtorRequestClient
                val apiConfig = scope.get(null, ApiConfig::class, null) as ApiConfig
                // The commonHeaders qualifier picks the header list; the cast to List<*> leaves
                // its element types unchecked.
                val headers = scope.get(null, List::class, commonHeaders) as List<*>
                ScreenServiceImpl(client, apiConfig, headers)
            }
            // Resolves nothing from scope, so this branch cannot fail on a missing definition.
            1 -> SeedArticleAnalyticsModel.EMPTY
            2 -> {
                // Contextual serializers for types that have no serializer of their own
                val builder = ModuleBuilder()
                builder.contextual(SettingsStore::class, ContextualSerializers(16))
                builder.contextual(FontWeightValue::class, ContextualSerializers(17))
                builder.contextual(ConsentSource::class, ContextualSerializers(18))
                builder.contextual(ContextualValue::class, ContextualSerializers(19))
                builder.contextual(Component.Link::class, ContextualSerializers(20))
                builder.build()
            }
            3 -> {
                val navigator = scope.get(null, AuthNavigator::class, null) as AuthNavigator
                val repository = scope.get(null, ScreenRepository::class, null) as ScreenRepository
                val session = scope.get(null, AuthSession::class, null) as AuthSession
                LoginViewModel(navigator, repository, session)
            }
            4 -> {
                // The String argument must be passed as a parameter when this view model is
                // requested; without it this throws MissingValueException before any dependency is
                // resolved.
                val value = parameters.getOrNull(String::class)
                if (value == null) {
                    val message = "No value found for type '" + TypeNames.fullName(String::class) + "'"
                    throw MissingValueException(message, 15)
                }
                val argument = value as String
                val session = scope.get(null, AuthSession::class, null) as AuthSession
                val source = scope.get(null, ScreenSource::class, null) as ScreenSource
                val analyticsProvider = scope.get(null, AnalyticsConfigProvider::class, null) as AnalyticsConfigProvider
                val authRepository = scope.get(null, AuthRepository::class, null) as AuthRepository
                ContentViewModel(argument, session, source, analyticsProvider, authRepository)
            }
            5 -> {
                val model = scope.get(null, SeedArticleAnalyticsModel::class, null) as SeedArticleAnalyticsModel
                val viewModel = ArticleAnalyticsViewModel()
                // ArticleAnalyticsViewModel takes no constructor arguments, so the model is
                // assigned after construction and before the instance is returned.
                viewModel.analyticsModel = model
                viewModel
            }
            6 -> {
                val repository = scope.get(null, ContentRepository::class, null) as ContentRepository
                // The baseUrl qualifier is required here; it separates this String from any other
                // String definition.
                val url = scope.get(null, String::class, baseUrl) as String
                DeploymentViewModel(repository, url)
            }
            7 -> {
                // Same rule as the content view model: a missing String parameter throws before
                // ScreenSource is resolved.
                val value = parameters.getOrNull(String::class)
                if (value == null) {
                    val message = "No value found for type '" + TypeNames.fullName(String::class) + "'"
                    throw MissingValueException(message, 15)
                }
                val argument = value as String
                val source = scope.get(null, ScreenSource::class, null) as ScreenSource
                FeedViewModel(argument, source)
            }
            8 -> DeploymentStateHolder()
            9 -> {
                // FirebaseSource is resolved from scope, not constructed here, so it must be
                // registered wherever CrashReporter is requested.
                val preferences = scope.get(null, SharedPreferences::class, null) as SharedPreferences
                val firebaseSource = scope.get(null, FirebaseSource::class, null) as FirebaseSource
                CrashReporter(preferences, firebaseSource)
            }
            10 -> FirebaseSource()
            11 -> AnalyticsSource()
            12 -> {
                val preferences = scope.get(
                    null,
                    ComposeSupport.requireClass(scope, "\$this\$single", parameters, "it", SharedPreferences::class.java),
                    null
                ) as SharedPreferences
                AdPreferences(preferences)
            }
            // Resolves the instance registered under AdPreferences and casts it to AdStore; if
            // that instance is not an AdStore the cast throws ClassCastException.
            13 -> scope.get(
                null,
                ComposeSupport.requireClass(scope, "\$this\$single", parameters, "it", AdPreferences::class.java),
                null
            ) as AdStore
            14 -> AdCache()
            15 -> AdHolder()
            16 -> {
                val configCache = scope.get(null, ConfigCache::class, null) as ConfigCache
                val offerRepository = scope.get(null, OfferRepository::class, null) as OfferRepository
                val preferences = scope.get(null, SharedPreferences::class, null) as SharedPreferences
                // The default locale is read once, when this instance is built; later locale
                // changes do not reach it.
                val locale = Locale.getDefault()
                val themeProvider = scope.get(null, ThemeProvider::class, null) as ThemeProvider
                LifecycleHost(configCache, offerRepository, preferences, locale, themeProvider)
            }
            // Same pattern as the AdStore branch: the LifecycleHost instance is returned as
            // EffectState, and the cast fails if it is not one.
            17 -> scope.get(
                null,
                ComposeSupport.requireClass(scope, "\$this\$single", parameters, "it", LifecycleHost::class.java),
                null
            ) as EffectState
            18 -> ThemeProvider()
            // A fixed string, not read from configuration.
            19 -> "https://sourcepoint.mgr.consensu.org"
            20 -> {
                val linkApi = scope.get(null, LinkApi::class, null) as LinkApi
                LinkSource(linkApi)
            }
            21 -> {
                val repository = scope.get(null, DeepLinkRepository::class, null) as DeepLinkRepository
                val url = scope.get(null, String::class, baseUrl) as String
                SessionClient(repository, url)
            }
            22 -> {
                val sessionClient = scope.get(null, SessionClient::class, null) as SessionClient
                val tokenApi = scope.get(null, TokenApi::class, null) as TokenApi
                val deviceRepository = scope.get(null, DeviceRepository::class, null) as DeviceRepository
                val dispatchers = scope.get(null, CoroutineDispatchers::class, null) as CoroutineDispatchers
                SessionSource(sessionClient, tokenApi, deviceRepository, dispatchers)
            }
            23 -> DeepLinkConfig()
            24 -> {
                // Polymorphic serializers for the deep link types
                val builder = ModuleBuilder()
                // Only subclasses registered on this builder are known under DeepLinkTypeDto; a
                // new subtype needs its own subclass call here.
                val polymorphic = ViewModelProviderImpl(DeepLinkTypeDto::class)
                polymorphic.subclass(DeepLinkTypeDto.StreamDto::class, DeepLinkTypeDto.StreamDto.serializer())
                polymorphic.subclass(
                    DeepLinkTypeDto.ArticleNotificationContentDto::class,
                    DeepLinkTypeDto.ArticleNotificationContentDto.serializer()
                )
                polymorphic.subclass(DeepLinkTypeDto.DeepLinkId::class, DeepLinkTypeDto.DeepLinkId.serializer())
                polymorphic.subclass(
                    DeepLinkTypeDto.DeepLinkFavourites::class,
                    DeepLinkTypeDto.DeepLinkFavourites.serializer()
                )
                polymorphic.subclass(
                    DeepLinkTypeDto.DeepLinkWebPage::class,
                    DeepLinkTypeDto.DeepLinkWebPage.serializer()
                )
                polymorphic.install(builder)
                builder.build()
            }
            // ServiceContainer feeds ComponentBundle (26), which in turn feeds ClientFlowSource
            // (27); each is fetched from scope, so all three must be registered together.
            25 -> {
                val session = scope.get(null, AuthSession::class, null) as AuthSession
                val offerRepository = scope.get(null, OfferRepository::class, null) as OfferRepository
                val authRepository = scope.get(null, AuthRepository::class, null) as AuthRepository
                val sportsRepository = scope.get(null, SportsRepository::class, null) as SportsRepository
                val dispatchers = scope.get(null, CoroutineDispatchers::class, null) as CoroutineDispatchers
                ServiceContainer(session, offerRepository, authRepository, sportsRepository, dispatchers)
            }
            26 -> {
                val session = scope.get(null, AuthSession::class, null) as AuthSession
                val container = scope.get(null, ServiceContainer::class, null) as ServiceContainer
                val sportsRepository = scope.get(null, SportsRepository::class, null) as SportsRepository
                ComponentBundle(session, container, sportsRepository)
            }
            27 -> {
                val session = scope.get(null, AuthSession::class, null) as AuthSession
                val bundle = scope.get(null, ComponentBundle::class, null) as ComponentBundle
                ClientFlowSource(session, bundle)
            }
            28 -> {
                val service = scope.get(null, DeepLinkService::class, null) as DeepLinkService
                val dispatchers = scope.get(null, CoroutineDispatchers::class, null) as CoroutineDispatchers
                val offerRepository = scope.get(null, OfferRepository::class, null) as OfferRepository
                DeepLinkRepository(service, dispatchers, offerRepository)
            }
            else -> {
                // DeepLinkConfig is resolved from scope here rather than built, unlike branch 23
                // which constructs one.
                val config = scope.get(null, DeepLinkConfig::class, null) as DeepLinkConfig
                val cache = scope.get(null, DeepLinkCache::class, null) as DeepLinkCache
                val analyticsProvider = scope.get(null, AnalyticsConfigProvider::class, null) as AnalyticsConfigProvider
                DeepLinkStore(config, cache, analyticsProvider)
            }
        }
    }
}
