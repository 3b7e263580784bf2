@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di.modules3

import accessibility.AndroidAccessibilityProvider as AccessibilityChecker
import adobe.AdobeTracker
import analytics.Analytics
import analytics.AnalyticsSink
import android.content.SharedPreferences
import android.view.accessibility.AccessibilityManager
import app.streaming.domain.AppConfigStore
import config.ConfigRepository
import appdefinitions.AppDefinitionFactory
import io.ktor.util.AttributeKey
import app.auth.token.CmpCookieHolder
import app.auth.token.AuthRepository as TokenHolderAuthRepository
import sport.common.domain.UnknownBackgroundColor
import headers.HttpCachePaths
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.di.adobeEnabled
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.commonUiSerializers
import com.sky.sport.di.httpCachePaths
import com.sky.sport.di.ktorClientNoCache
import com.sky.sport.di.ktorClientNoCacheOkhttpUserAgent
import com.sky.sport.di.ktorInterceptors
import com.sky.sport.di.loginSharedPreferences
import com.sky.sport.di.requestClientNoCache
import com.sky.sport.di.requestClientNoCacheOkhttpUserAgent
import com.sky.sport.di.streamSelectorRefreshPeriod
import com.sky.sport.di.underTest
import com.sky.sport.loginui.data.AccessTokenService
import com.sky.sport.web.domain.WebRequest
import app.config2.StreamingSession
import kotlin.coroutines.CoroutineContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.navigation4.ExternalWebview
import destinations.NavigationTarget
import kotlinx.coroutines.CoroutineDispatcher
import login.LoginErrorHandler
import app.web.di.DefinitionFactory as FeatureDefinitionFactory
import io.ktor.client.HttpClient
import instances.FactoryDefinition
import instances.ModuleBinding
import instances.ModuleDefinition
import org.koin.core.definition.indexKey
import login.LoginApi
import app.peldalio.LoginNavigator
import login.LoginRequestFactory
import com.sky.sport.login.data.LoginService
import loginstate.LoginStateManager
import loginui.LoginUiState
import loginui.LoginViewModel
import loginui.RegisterViewModel
import modules.Module
import modules.createdAtStart
import modules.definitions
import modules.includes
import session.SessionManager as NavigationAnalyticsTracker
import app.navigation4.MenuSubItemUnknown
import app.navigation4.UnknownNavigationItem
import navigator.AppNavigator
import usecase.RefreshContentUseCase as ItemSelector
import usecase.ReadCacheUseCase as NavigationItem
import usecase.MapContentUseCase as NavigationSource
import links.LinkStore as NavigationRouteHolder
import prefs.PreferencesRepository as NavigationState
import app.di5.ServiceDefinition as NetworkDefinitionFactory
import networkplugin.NetworkPluginConfig
import networkplugin.NetworkTypePlugin
import io.ktor.client.plugins.api.ClientPluginBuilder
import app.remote.DataFetcher
import app.remote.SourceFactory
import network.KtorRequestClient
import links.LinkResolver as RouteResolver
import repository.ContentMapper as RouteSource
import repository.ContentRepository as TabNavigator
import repository.ContentCache as TabRepository
import repository.ContentRefresher as TabSelector
import repository.ContentLoader as TabState
import scopes.CoreQualifiers
import app.di6.KoinModules
import app.di6.ModuleFactory as ServiceDefinitionFactory
import servicemodules.ServiceModules
import app.auth.AuthSession
import player.events.EventBus as SnackbarState
import browser.BrowserLauncher as BooleanStateGate
import browser.BrowserCompanion as StateHolder
import app.streams.AsyncLoader
import app.streams.SourceResolver
import app.soldavan.Unknown
import app.support.ComposeSupport
import app.timeline.UnknownItem
import app.tracking.events.AnalyticsConfigProvider
import app.tracking.events.AnalyticsConfigSource
import app.tracking.events.AnalyticsContract
import tracking.AnalyticsEvents
import app.tracking.events.AnalyticsTracker
import app.tracking.events.AnalyticsViewModel
import tracking.Analytics as EventsAnalytics
import ui.WebNavigator
import ui.WebSession
import session.SessionInfo as ViewStateCache
import viewstate.SdkVersion as ViewStateSettings
import viewstate.LayoutState as ViewStateStore
import web.WebRequestFactory
import web.WebRequestHandler
import webclient.WebClient
import webdefinitions.DefinitionFactoryHolder

/** Module bodies, serializer lookups and plugin setup, selected by [kind]. */
class DiModuleBlock(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The type of p1 depends on kind. It is a Module for the module bodies, a ClientPluginBuilder
     * for kind 3 and a nullable CoroutineContext.Element for kind 19. The serializer kinds ignore it. A p1
     * of the wrong type throws ClassCastException at the cast. Module bodies and kind 3 return
     * Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // Each kind value selects exactly one branch, and every branch returns directly, so no two
        // bodies ever run in one call. Every value from 0 to 28 has its own branch, and any other
        // value, for example 29 or -1, falls through to else.
        when (kind) {
            // Kind 26 is an identity: p1 comes back exactly as given, null included, and because
            // there is no cast this branch cannot throw.
            26 -> return p1
            27 -> {
                // Kind 27 declares the web request graph. WebRequestFactory, WebRequest and
                // WebNavigator are factories, and WebRequestHandler, WebClient and WebSession are
                // singletons, all in the root scope with no qualifier.
                val module = p1 as Module
                // A factory is never passed to ComposeSupport.declare. It is wrapped in
                // FactoryDefinition and indexed by its primary type only, and it is not added to
                // module.definitions whatever createdAtStart says.
                val definitionWebRequestFactory = BeanDefinition(CoreQualifiers.rootScope, WebRequestFactory::class, null, NetworkDefinitionFactory(28), Kind.Factory)
                // indexPrimaryType receives the wrapper rather than the bare BeanDefinition, and
                // no secondary type is added, so WebRequestFactory is reachable only under its own
                // class.
                module.indexPrimaryType(FactoryDefinition(definitionWebRequestFactory))
                val definitionWebRequest = BeanDefinition(CoreQualifiers.rootScope, WebRequest::class, null, NetworkDefinitionFactory(29), Kind.Factory)
                module.indexPrimaryType(FactoryDefinition(definitionWebRequest))
                // A singleton is declared against the module first. Only after that, and only if
                // createdAtStart holds, is the same returned ModuleDefinition object also queued
                // in module.definitions.
                val definitionRequestHandler: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, WebRequestHandler::class, null, DefinitionFactoryHolder(0), Kind.Singleton), module)
                // The flag is read once, after the first declare, and reused for every later
                // singleton in this body. With createdAtStart true this body adds exactly three
                // entries (request handler, web client, web session), and with false it adds none.
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    // Appending to definitions is the only extra step the flag triggers. The
                    // declare call above runs either way.
                    module.definitions.add(definitionRequestHandler)
                }
                val definitionWebClient: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, WebClient::class, null, DefinitionFactoryHolder(1), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionWebClient)
                }
                val definitionWebNavigator = BeanDefinition(CoreQualifiers.rootScope, WebNavigator::class, null, DefinitionFactoryHolder(2), Kind.Factory)
                module.indexPrimaryType(FactoryDefinition(definitionWebNavigator))
                val definitionWebSession: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, WebSession::class, null, DefinitionFactoryHolder(3), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionWebSession)
                }
                // Module bodies return Unit. Only the serializer kinds, kind 19 and kind 26 return
                // a value a caller can use.
                return Unit
            }
            28 -> {
                // Kind 28 declares five singletons with FeatureDefinitionFactory indices 20 to 24.
                // It then lets the NavigationAnalyticsTracker singleton also answer lookups for
                // AppNavigator.
                val module = p1 as Module
                // Every singleton in this body has a null qualifier and a different type, so each
                // one is found by its class alone.
                val definitionRouteResolver: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, RouteResolver::class, null, FeatureDefinitionFactory(20), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionRouteResolver)
                }
                val definitionNavigationState: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, NavigationState::class, null, FeatureDefinitionFactory(21), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionNavigationState)
                }
                val definitionSnackbarState: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, SnackbarState::class, null, FeatureDefinitionFactory(22), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionSnackbarState)
                }
                val definitionNavigationRouteHolder: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, NavigationRouteHolder::class, null, FeatureDefinitionFactory(23), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionNavigationRouteHolder)
                }
                val definitionAppNavigatorBinding: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, NavigationAnalyticsTracker::class, null, FeatureDefinitionFactory(24), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAppNavigatorBinding)
                }
                // Binding a second type takes three steps: extend secondaryTypes, build the index
                // key, and store the definition under that key in module.mappings. The mappings
                // entry is what a lookup keyed on AppNavigator meets, and secondaryTypes is where
                // the definition itself records that it serves AppNavigator.
                val boundClass = AppNavigator::class
                val beanDefinition = definitionAppNavigatorBinding.beanDefinition
                // secondaryTypes is a read-only list, so + builds a new list with AppNavigator
                // appended, and the result has to be assigned back. Any earlier secondary types
                // stay in front.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + boundClass
                // The key reuses the definition's own qualifier (null here) and its scope
                // qualifier. AppNavigator is therefore keyed under the same qualifier and root
                // scope as the primary type.
                val mapping = indexKey(boundClass, beanDefinition.qualifier, beanDefinition.scopeQualifier)
                // The stored value is the same ModuleDefinition object that was declared and
                // possibly queued above, not a new definition. A lookup by AppNavigator therefore
                // reaches the NavigationAnalyticsTracker singleton's definition.
                module.mappings[mapping] = definitionAppNavigatorBinding
                return Unit
            }
            21 -> {
                // Kind 21 declares SourceResolver and then AsyncLoader through
                // ServiceDefinitionFactory 27 and 28. Kind 14 declares the same two types, also
                // with no qualifier, through factories 14 and 13 and in the opposite order.
                val module = p1 as Module
                val definitionSourceResolver: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, SourceResolver::class, null, ServiceDefinitionFactory(27), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionSourceResolver)
                }
                val definitionAsyncLoader: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AsyncLoader::class, null, ServiceDefinitionFactory(28), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAsyncLoader)
                }
                return Unit
            }
            14 -> {
                // Kind 14 declares three singletons: the qualified refresh period, then
                // AsyncLoader, then SourceResolver, with ServiceDefinitionFactory 12, 13 and 14.
                val module = p1 as Module
                // Long::class alone cannot tell one Long from another. The
                // streamSelectorRefreshPeriod value in the third argument is all that marks
                // this definition.
                val definitionPeriodMillis: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, Long::class, streamSelectorRefreshPeriod, ServiceDefinitionFactory(12), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionPeriodMillis)
                }
                val definitionAsyncLoader: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AsyncLoader::class, null, ServiceDefinitionFactory(13), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAsyncLoader)
                }
                val definitionSourceResolver: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, SourceResolver::class, null, ServiceDefinitionFactory(14), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionSourceResolver)
                }
                return Unit
            }
            7 -> {
                // Kind 7 declares three singletons through NetworkDefinitionFactory 16, 17 and 18.
                // With createdAtStart true, definitions grows by three.
                val module = p1 as Module
                // UiSerializers is keyed by the commonUiSerializers value in the third
                // argument, unlike the two state singletons after it, which pass null.
                val definitionUiSerializers: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, serialization.UiSerializers::class, commonUiSerializers, NetworkDefinitionFactory(16), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionUiSerializers)
                }
                val definitionBooleanStateGate: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, BooleanStateGate::class, null, NetworkDefinitionFactory(17), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionBooleanStateGate)
                }
                val definitionStateHolder: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, StateHolder::class, null, NetworkDefinitionFactory(18), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionStateHolder)
                }
                return Unit
            }
            5 -> {
                // Kind 5 first appends networkModule and then coreModule to this module's
                // includes, before any definition is declared. It then declares three
                // KtorRequestClient singletons.
                val module = p1 as Module
                module.includes.addAll(arrayOf(ServiceModules.networkModule, KoinModules.coreModule))
                // This first client carries no qualifier, so among the three it is the one an
                // unqualified KtorRequestClient lookup in the root scope is keyed to. The other
                // two are reached only through their own qualifier values.
                val definitionRequestClient: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, KtorRequestClient::class, null, ServiceDefinitionFactory(3), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionRequestClient)
                }
                // The three KtorRequestClient singletons in this body share type, scope and kind.
                // They differ only in the third argument (null, requestClientNoCache,
                // requestClientNoCacheOkhttpUserAgent) and in the factory index (3, 4, 5).
                val definitionRequestClientNoCache: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, KtorRequestClient::class, requestClientNoCache, ServiceDefinitionFactory(4), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionRequestClientNoCache)
                }
                val definitionRequestClientNoCacheOkhttpUserAgent: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, KtorRequestClient::class, requestClientNoCacheOkhttpUserAgent, ServiceDefinitionFactory(5), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionRequestClientNoCacheOkhttpUserAgent)
                }
                return Unit
            }
            23 -> {
                val module = p1 as Module
                // Kind 23 declares eight singletons, RouteSource through ItemSelector, with
                // consecutive FeatureDefinitionFactory indices 2 to 9. With createdAtStart true,
                // module.definitions gains all eight in this order.
                val definitionRouteSource: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, RouteSource::class, null, FeatureDefinitionFactory(2), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionRouteSource)
                }
                val definitionNavigationSource: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, NavigationSource::class, null, FeatureDefinitionFactory(3), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionNavigationSource)
                }
                val definitionTabRepository: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, TabRepository::class, null, FeatureDefinitionFactory(4), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionTabRepository)
                }
                val definitionNavigationItem: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, NavigationItem::class, null, FeatureDefinitionFactory(5), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionNavigationItem)
                }
                val definitionTabState: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, TabState::class, null, FeatureDefinitionFactory(6), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionTabState)
                }
                val definitionTabNavigator: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, TabNavigator::class, null, FeatureDefinitionFactory(7), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionTabNavigator)
                }
                val definitionTabSelector: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, TabSelector::class, null, FeatureDefinitionFactory(8), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionTabSelector)
                }
                val definitionItemSelector: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, ItemSelector::class, null, FeatureDefinitionFactory(9), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionItemSelector)
                }
                return Unit
            }
            25 -> {
                // Kind 25 and the other serializer kinds (8, 9, 10, 11, 12, 15, 17, 24) never read
                // p1 and return the generated serializer for one type. For these kinds p1 may be
                // null or of any type.
                return NavigationTarget.serializer()
            }
            15 -> {
                // Kind 15 returns the serializer of the Unknown type imported from app.soldavan.
                // It touches no module and has no side effects.
                return Unknown.serializer()
            }
            4 -> {
                // Kind 4 declares six singletons through NetworkDefinitionFactory 10 to 15: the
                // cache paths, two qualified Lists and then three HttpClients. With createdAtStart
                // true, definitions grows by six.
                val module = p1 as Module
                // HttpCachePaths is keyed by the httpCachePaths value in the third argument.
                val definitionCachePaths: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, HttpCachePaths::class, httpCachePaths, NetworkDefinitionFactory(10), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionCachePaths)
                }
                // List::class carries no element type, so headers and interceptors are both
                // declared as plain List. Only the third argument keeps the two apart, so
                // commonHeaders and ktorInterceptors must stay distinct.
                val definitionCommonHeaders: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, List::class, commonHeaders, NetworkDefinitionFactory(11), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionCommonHeaders)
                }
                val definitionKtorInterceptors: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, List::class, ktorInterceptors, NetworkDefinitionFactory(12), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionKtorInterceptors)
                }
                // The three HttpClient singletons differ only in the third argument (null,
                // ktorClientNoCache, ktorClientNoCacheOkhttpUserAgent) and in the
                // NetworkDefinitionFactory index (13, 14, 15).
                val definitionKtorHttpClient: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, HttpClient::class, null, NetworkDefinitionFactory(13), Kind.Singleton), module)
                // This HttpClient has no qualifier, so an unqualified HttpClient lookup is keyed
                // to it. The no-cache variants below are reached only through their qualifier
                // values.
                if (createdAtStart) {
                    module.definitions.add(definitionKtorHttpClient)
                }
                val definitionKtorHttpClientNoCache: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, HttpClient::class, ktorClientNoCache, NetworkDefinitionFactory(14), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionKtorHttpClientNoCache)
                }
                val definitionKtorHttpClientNoCacheUA: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, HttpClient::class, ktorClientNoCacheOkhttpUserAgent, NetworkDefinitionFactory(15), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionKtorHttpClientNoCacheUA)
                }
                return Unit
            }
            24 -> {
                // Kind 24 ignores p1 and returns the ExternalWebview serializer.
                return ExternalWebview.serializer()
            }
            20 -> {
                // Kind 20 declares AdobeTracker and then the qualified Boolean, through
                // ServiceDefinitionFactory 25 and 26.
                val module = p1 as Module
                val definitionAdobeTracker: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AdobeTracker::class, null, ServiceDefinitionFactory(25), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionAdobeTracker)
                }
                // As with the Long above, Boolean::class says nothing on its own. The
                // adobeEnabled value in the third argument is what sets this definition
                // apart.
                val definitionEnabledAdobe: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, Boolean::class, adobeEnabled, ServiceDefinitionFactory(26), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionEnabledAdobe)
                }
                return Unit
            }
            16 -> {
                // Kind 16 declares DataFetcher and SourceFactory through ServiceDefinitionFactory
                // 16 and 17. Kind 22 declares the same two types, also with no qualifier, through
                // different factories.
                val module = p1 as Module
                val definitionDataFetcher: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, DataFetcher::class, null, ServiceDefinitionFactory(16), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionDataFetcher)
                }
                val definitionSourceFactory: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, SourceFactory::class, null, ServiceDefinitionFactory(17), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionSourceFactory)
                }
                return Unit
            }
            19 -> {
                // A null p1, or a CoroutineContext.Element that is not CoroutineDispatcher, yields null. A
                // non-null p1 that is not a CoroutineContext.Element throws at the first cast.
                val element = p1 as CoroutineContext.Element?
                return element as? CoroutineDispatcher
            }
            22 -> {
                // Kind 22 declares DataFetcher through ServiceDefinitionFactory(29) and
                // SourceFactory through FeatureDefinitionFactory(0). The two singletons in this
                // body therefore come from two different factory classes.
                val module = p1 as Module
                val definitionDataFetcher: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, DataFetcher::class, null, ServiceDefinitionFactory(29), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionDataFetcher)
                }
                // The factory object is built into a local first and then passed straight into the
                // SourceFactory BeanDefinition. Index 0 of FeatureDefinitionFactory appears
                // nowhere else in this class.
                val webSourceFactoryDefinition = FeatureDefinitionFactory(0)
                val definitionWebSourceFactory: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, SourceFactory::class, null, webSourceFactoryDefinition, Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionWebSourceFactory)
                }
                return Unit
            }
            13 -> {
                // Kind 13 declares ViewStateStore, ViewStateSettings and ViewStateCache as
                // singletons through ServiceDefinitionFactory 8, 9 and 10, none of them qualified.
                val module = p1 as Module
                val definitionViewStateStore: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, ViewStateStore::class, null, ServiceDefinitionFactory(8), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionViewStateStore)
                }
                val definitionViewStateSettings: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, ViewStateSettings::class, null, ServiceDefinitionFactory(9), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionViewStateSettings)
                }
                val definitionViewStateCache: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, ViewStateCache::class, null, ServiceDefinitionFactory(10), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionViewStateCache)
                }
                return Unit
            }
            12 -> {
                // Kind 12 returns the MenuSubItemUnknown serializer without reading p1.
                return MenuSubItemUnknown.serializer()
            }
            6 -> {
                // Kind 6 includes only coreModule, a one-element array. Its KtorRequestClient has
                // the same type and null qualifier as the first client in kind 5, but comes from
                // ServiceDefinitionFactory(1) instead of 3.
                val module = p1 as Module
                module.includes.addAll(arrayOf(KoinModules.coreModule))
                // In this body the HttpClient is registered under the underTest value,
                // and the KtorRequestClient under null. networkModule is not included here.
                val definitionKtorHttpClient: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, HttpClient::class, underTest, ServiceDefinitionFactory(0), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionKtorHttpClient)
                }
                val definitionKtorRequestClientUnderTest: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, KtorRequestClient::class, null, ServiceDefinitionFactory(1), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionKtorRequestClientUnderTest)
                }
                return Unit
            }
            11 -> {
                // Kind 11 returns the UnknownNavigationItem serializer, again with no module work.
                return UnknownNavigationItem.serializer()
            }
            1 -> {
                // Kind 1 declares seven analytics singletons and makes the AnalyticsEvents
                // singleton also answer for EventsAnalytics. With createdAtStart true, definitions
                // grows by seven.
                val module = p1 as Module
                // Analytics here uses AppDefinitionFactory(15), out of sequence with the indices 2
                // to 7 used by the rest of this body.
                val definitionAnalytics: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, Analytics::class, null, AppDefinitionFactory(15), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionAnalytics)
                }
                val definitionAnalyticsEvents: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AnalyticsEvents::class, null, AppDefinitionFactory(2), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAnalyticsEvents)
                }
                // This follows the same three steps as the AppNavigator binding in kind 28, with
                // EventsAnalytics as the extra type and a null qualifier reused from the
                // AnalyticsEvents definition.
                val boundClass = EventsAnalytics::class
                val beanDefinition = definitionAnalyticsEvents.beanDefinition
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + boundClass
                val mapping = indexKey(boundClass, beanDefinition.qualifier, beanDefinition.scopeQualifier)
                // The events are also the tiles' tracker (tracking.Analytics); the EventsAnalytics
                // declaration below replaces this entry in mappings.
                module.mappings[mapping] = definitionAnalyticsEvents
                val definitionAnalyticsTracker: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AnalyticsTracker::class, null, AppDefinitionFactory(3), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAnalyticsTracker)
                }
                // EventsAnalytics is declared here as a primary type of its own, the same class
                // just bound to AnalyticsEvents above. Neither of the two carries a qualifier.
                val definitionAnalyticsInstance: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, EventsAnalytics::class, null, AppDefinitionFactory(4), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAnalyticsInstance)
                }
                val definitionAnalyticsConfigProvider: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AnalyticsConfigProvider::class, null, AppDefinitionFactory(5), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAnalyticsConfigProvider)
                }
                val definitionAnalyticsConfigSource: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AnalyticsConfigSource::class, null, AppDefinitionFactory(6), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAnalyticsConfigSource)
                }
                val definitionAnalyticsContract: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AnalyticsContract::class, null, AppDefinitionFactory(7), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAnalyticsContract)
                }
                return Unit
            }
            17 -> {
                // Kind 17 returns UnknownItem's serializer and does nothing else.
                return UnknownItem.serializer()
            }
            0 -> {
                // Kind 0 declares six analytics singletons and one AnalyticsViewModel factory
                // through AppDefinitionFactory 8 to 14. Five of its singleton types (Analytics,
                // AnalyticsTracker, EventsAnalytics, AnalyticsConfigProvider,
                // AnalyticsConfigSource) are also declared by kind 1 with other factory indices.
                val module = p1 as Module
                val definitionAnalytics: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, Analytics::class, null, AppDefinitionFactory(8), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionAnalytics)
                }
                val definitionAnalyticsSink: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AnalyticsSink::class, null, AppDefinitionFactory(9), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAnalyticsSink)
                }
                val definitionAnalyticsTracker: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AnalyticsTracker::class, null, AppDefinitionFactory(10), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAnalyticsTracker)
                }
                val definitionAnalyticsInstance: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, EventsAnalytics::class, null, AppDefinitionFactory(11), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAnalyticsInstance)
                }
                val definitionAnalyticsConfigProvider: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AnalyticsConfigProvider::class, null, AppDefinitionFactory(12), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAnalyticsConfigProvider)
                }
                val providerClass = AnalyticsConfigProvider::class
                val providerDefinition = definitionAnalyticsConfigProvider.beanDefinition
                providerDefinition.secondaryTypes = providerDefinition.secondaryTypes + providerClass
                val providerMapping = indexKey(providerClass, providerDefinition.qualifier, providerDefinition.scopeQualifier)
                module.mappings[providerMapping] = definitionAnalyticsConfigProvider
                val definitionAnalyticsConfigSource: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AnalyticsConfigSource::class, null, AppDefinitionFactory(13), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAnalyticsConfigSource)
                }
                // AnalyticsViewModel is a factory, so each lookup builds a new instance. It is
                // indexed through indexPrimaryType and is never added to definitions, even when
                // createdAtStart is true.
                val definitionAnalyticsViewModel = BeanDefinition(CoreQualifiers.rootScope, AnalyticsViewModel::class, null, AppDefinitionFactory(14), Kind.Factory)
                val definitionAnalyticsContract: ModuleBinding = FactoryDefinition(definitionAnalyticsViewModel)
                module.indexPrimaryType(definitionAnalyticsContract)
                // AnalyticsContract is bound to the view model factory, so a lookup by
                // AnalyticsContract also yields a fresh AnalyticsViewModel rather than a shared
                // one. Kind 1, by contrast, declares AnalyticsContract as its own singleton
                // through AppDefinitionFactory(7).
                val contractClass = AnalyticsContract::class
                val contractDefinition = definitionAnalyticsContract.beanDefinition
                contractDefinition.secondaryTypes = contractDefinition.secondaryTypes + contractClass
                val contractMapping = indexKey(contractClass, contractDefinition.qualifier, contractDefinition.scopeQualifier)
                module.mappings[contractMapping] = definitionAnalyticsContract
                return Unit
            }
            8 -> {
                // Kind 8 returns the serializer of the class nested at Component.Unknown. Kind 10
                // returns the one at Component.Link.Unknown, a different class despite the shared
                // simple name.
                return Component.Unknown.serializer()
            }
            18 -> {
                // Kind 18 declares four unqualified singletons through NetworkDefinitionFactory 20
                // to 23. With createdAtStart true, definitions gains all four in declaration
                // order.
                val module = p1 as Module
                val definitionStreamingSession: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, StreamingSession::class, null, NetworkDefinitionFactory(20), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionStreamingSession)
                }
                val definitionLoginErrorHandler: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, LoginErrorHandler::class, null, NetworkDefinitionFactory(21), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionLoginErrorHandler)
                }
                val definitionAppConfigStore: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AppConfigStore::class, null, NetworkDefinitionFactory(22), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAppConfigStore)
                }
                val definitionConfigRepository: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, ConfigRepository::class, null, NetworkDefinitionFactory(23), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionConfigRepository)
                }
                return Unit
            }
            3 -> {
                // Kind 3 sets up a Ktor client plugin. p1 must be the plugin's ClientPluginBuilder
                // and its pluginConfig must be a NetworkPluginConfig, or a cast throws
                // ClassCastException before anything is registered.
                val installBlock = p1 as ClientPluginBuilder<*>
                val repository = (installBlock.pluginConfig as NetworkPluginConfig).repository
                // Two attribute keys, named NetworkType and Proxy, are created fresh on each call
                // and handed to the plugin together with the repository taken from the config.
                val typeAttributeKey = AttributeKey<Any>("NetworkType")
                val proxyAttributeKey = AttributeKey<Any>("Proxy")
                val plugin = NetworkTypePlugin(repository, typeAttributeKey, proxyAttributeKey)
                // onRequest registers the plugin object as the request hook, so it runs for every
                // request sent by a client that installs this plugin. At install time nothing else
                // happens beyond building it.
                installBlock.onRequest(plugin)
                return Unit
            }
            10 -> {
                // Kind 10 ignores p1 and returns the Component.Link.Unknown serializer.
                return Component.Link.Unknown.serializer()
            }
            9 -> {
                // Kind 9 returns the UnknownBackgroundColor serializer.
                return UnknownBackgroundColor.serializer()
            }
            2 -> {
                // Kind 2 declares the login stack: nine singletons, three factories and one extra
                // binding. With createdAtStart true, module.definitions gains only the nine
                // singletons, and LoginViewModel, for example, is never queued there.
                val module = p1 as Module
                // The login SharedPreferences singleton is told apart from any other
                // SharedPreferences by the loginSharedPreferences value in the third
                // argument.
                val definitionLoginPrefs: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, SharedPreferences::class, loginSharedPreferences, AppDefinitionFactory(23), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionLoginPrefs)
                }
                // The AppDefinitionFactory indices are not in declaration order: 23 and 26 to 29,
                // then 16 to 18 and 25 for the singletons, and 19, 20 and 24 for the factories.
                // Changing one type's factory means editing that one call.
                val definitionAuthRepository: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, TokenHolderAuthRepository::class, null, AppDefinitionFactory(26), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAuthRepository)
                }
                val definitionApiClient: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, LoginApi::class, null, AppDefinitionFactory(27), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionApiClient)
                }
                val definitionLoginNavigator: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, LoginNavigator::class, null, AppDefinitionFactory(28), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionLoginNavigator)
                }
                val definitionAccessTokenService: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AccessTokenService::class, null, AppDefinitionFactory(29), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAccessTokenService)
                }
                val definitionLoginService: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, LoginService::class, null, AppDefinitionFactory(16), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionLoginService)
                }
                val definitionLoginRequestFactory: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, LoginRequestFactory::class, null, AppDefinitionFactory(17), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionLoginRequestFactory)
                }
                val definitionCmpCookieHolder: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, CmpCookieHolder::class, null, AppDefinitionFactory(18), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionCmpCookieHolder)
                }
                // LoginViewModel and RegisterViewModel are factories, so each lookup creates a new
                // instance. Neither gets a secondary type.
                val definitionLoginViewModel = BeanDefinition(CoreQualifiers.rootScope, LoginViewModel::class, null, AppDefinitionFactory(19), Kind.Factory)
                module.indexPrimaryType(FactoryDefinition(definitionLoginViewModel))
                val definitionRegisterViewModel = BeanDefinition(CoreQualifiers.rootScope, RegisterViewModel::class, null, AppDefinitionFactory(20), Kind.Factory)
                module.indexPrimaryType(FactoryDefinition(definitionRegisterViewModel))
                val definitionLoginUiState = BeanDefinition(CoreQualifiers.rootScope, LoginUiState::class, null, AppDefinitionFactory(24), Kind.Factory)
                // The LoginUiState factory is kept in a ModuleBinding variable because its
                // beanDefinition is extended right after it is indexed.
                val definitionLoginStateManager: ModuleBinding = FactoryDefinition(definitionLoginUiState)
                module.indexPrimaryType(definitionLoginStateManager)
                // LoginStateManager is bound to the LoginUiState factory, so a lookup by
                // LoginStateManager builds a fresh LoginUiState each time rather than sharing one.
                // The key reuses the factory's null qualifier and root scope.
                val boundClass = LoginStateManager::class
                val beanDefinition = definitionLoginStateManager.beanDefinition
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + boundClass
                val mapping = indexKey(boundClass, beanDefinition.qualifier, beanDefinition.scopeQualifier)
                module.mappings[mapping] = definitionLoginStateManager
                // AuthSession is declared last, after the factories and the binding. It is the
                // ninth singleton and follows the same createdAtStart rule as the others.
                val definitionAuthSession: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AuthSession::class, null, AppDefinitionFactory(25), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAuthSession)
                }
                return Unit
            }
            else -> {
                // Kind values outside 0 to 28 arrive here. This body declares AccessibilityManager
                // and AccessibilityChecker through FeatureDefinitionFactory 25 and 26, and p1 must
                // still be a Module or the cast throws.
                val module = p1 as Module
                val definitionAccessibilityManager: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AccessibilityManager::class, null, FeatureDefinitionFactory(25), Kind.Singleton), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.definitions.add(definitionAccessibilityManager)
                }
                val definitionAccessibilityChecker: ModuleDefinition = ComposeSupport.declare(BeanDefinition(CoreQualifiers.rootScope, AccessibilityChecker::class, null, FeatureDefinitionFactory(26), Kind.Singleton), module)
                if (createdAtStart) {
                    module.definitions.add(definitionAccessibilityChecker)
                }
                return Unit
            }
        }
    }
}
