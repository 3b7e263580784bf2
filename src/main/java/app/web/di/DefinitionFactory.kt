/*
 * A single function object that acts as many Koin definitions and helper functions, with the arity
 * value choosing the behaviour. Most branches treat the first argument as a Koin Scope, resolve
 * their dependencies with scope.get, and build one object. A few branches are instead fold steps
 * over coroutine context elements, an equality test or an increment. Callers cast an instance to
 * the function type they need, as DataModule does with Definition<DataFetcher>. Values outside 0
 * to 28 fall through to the PlaybackRequestBuilder branch.
 */
package app.web.di

import android.view.accessibility.AccessibilityManager
import app.playback4.PlaybackRequestBuilder
import app.remote.DataFetcher
import app.auth.AuthSession as StreamingSession
import accessibility.AndroidAccessibilityProvider as AccessibilityChecker
import app.web.ui.AccessibilityViewModel
import accessibility.AccessibilityProvider as DeviceInfo
import cache.MemoryStore
import com.sky.sport.di.applicationVersionName
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.territoryHeader
import com.sky.sport.web.data.WebService
import kotlinx.serialization.json.Json
import consent.ConsentStore
import config.DeepLinkConfig
import player.events.EventBus
import features.FeatureFlags
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ThreadContextElement
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import links.LinkResolver
import links.LinkStore
import app.logging.ErrorLogger as Logger
import model.Attachment
import model.DefaultAttachment
import model.Element
import model.PrimaryElement
import model.SecondaryElement
import network.KtorRequestClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import prefs.PreferencesRepository
import providers.ValueProvider
import repository.ContentCache
import repository.ContentLoader
import repository.ContentMapper
import repository.ContentRefresher
import repository.ContentRepository
import app.remote.SourceFactory as ContentSource
import session.SessionManager
import session.SessionStore
import settings.SettingsProvider
import shared.SwitchLambda
import storage.KeyValueStore
import usecase.MapContentUseCase
import usecase.ReadCacheUseCase
import usecase.RefreshContentUseCase
import web.WebServiceImpl as FollowApiImpl
import webdata.WebRepository

/**
 * The arity value only selects a branch in invoke and is not a parameter count, because invoke
 * always takes two arguments. In the Scope branches the second argument, which holds the Koin
 * parameters, is never read.
 */
class DefinitionFactory(val arity: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch casts p1 on its own, so passing the wrong argument kind throws
        // ClassCastException only in that branch.
        when (arity) {
            0 -> {
                val scope = p1 as Scope

                // Case 0 wraps the DataFetcher resolved from the graph, which case 1 can supply,
                // in a ProviderFetchSource.
                return ProviderFetchSource(scope.get<DataFetcher>())
            }
            1 -> {
                // A new instance is built on each call, so whether it is shared depends on the
                // Koin registration, such as single or factory.
                return DataFetcherImpl()
            }
            2 -> {
                val scope = p1 as Scope

                return ContentMapper(scope.get<SettingsProvider>())
            }
            3 -> {
                val scope = p1 as Scope
                val contentSource = scope.get<ContentSource>()
                val contentMapper = scope.get<ContentMapper>()
                // ContentSource here is the SourceFactory alias. Dependencies resolve in the
                // written order, and the first missing binding aborts construction.
                return MapContentUseCase(contentSource, contentMapper)
            }
            4 -> {
                return ContentCache()
            }
            5 -> {
                val scope = p1 as Scope

                // Case 5 reads whatever ContentCache binding case 4 or another definition
                // provides.
                return ReadCacheUseCase(scope.get<ContentCache>())
            }
            6 -> {
                val scope = p1 as Scope
                val contentSource = scope.get<ContentSource>()
                val contentMapper = scope.get<ContentMapper>()
                // Cases 6 to 9 form a chain: ContentLoader feeds ContentRepository, which feeds
                // ContentRefresher, which RefreshContentUseCase wraps. Each step needs the
                // previous one registered in the same graph.
                return ContentLoader(contentSource, contentMapper)
            }
            7 -> {
                val scope = p1 as Scope
                val contentSource = scope.get<ContentSource>()
                val contentLoader = scope.get<ContentLoader>()
                val readCacheUseCase = scope.get<ReadCacheUseCase>()
                val logger = scope.get<Logger>()
                return ContentRepository(contentSource, contentLoader, readCacheUseCase, logger)
            }
            8 -> {
                val scope = p1 as Scope
                val contentRepository = scope.get<ContentRepository>()
                val readCacheUseCase = scope.get<ReadCacheUseCase>()
                val logger = scope.get<Logger>()
                return ContentRefresher(contentRepository, readCacheUseCase, logger)
            }
            9 -> {
                val scope = p1 as Scope

                return RefreshContentUseCase(scope.get<ContentRefresher>())
            }
            10 -> {
                return MemoryStore()
            }
            11 -> {
                // Element values decode as PrimaryElement or SecondaryElement from their class
                // discriminator. Any other discriminator, or a missing one passed as null, goes to
                // the default deserializer lambda. If that lambda returns null, decoding fails.
                return SerializersModule {
                    polymorphic(Element::class) {
                        subclass(PrimaryElement::class, PrimaryElement.serializer())
                        subclass(SecondaryElement::class, SecondaryElement.serializer())
                        defaultDeserializer(SwitchLambda(24) as (String?) -> DeserializationStrategy<Element>?)
                    }
                    polymorphic(Attachment::class) {
                        subclass(DefaultAttachment::class, DefaultAttachment.serializer())
                        defaultDeserializer(SwitchLambda(25) as (String?) -> DeserializationStrategy<Attachment>?)
                    }
                }
            }
            12 -> {
                // Uses ==, so the result comes from p1's equals, and two nulls compare equal.
                return p1 == p2
            }
            13 -> {
                // p1 must be a non-null Int, for example 4 gives 5.
                return (p1 as Int) + 1
            }
            14 -> {
                val scope = p1 as Scope
                val service = scope.get<WebService>()
                val dispatcher = scope.get<CoroutineDispatcher>()
                return WebRepository(service, dispatcher)
            }
            15 -> {
                val scope = p1 as Scope
                val requestClient = scope.get<KtorRequestClient>()
                val apiConfig = scope.get<Json>()
                // The commonHeaders qualifier picks this header list out from any other List
                // binding.
                val headers = scope.get<List<http.HttpHeader>>(commonHeaders)
                return FollowApiImpl(requestClient, apiConfig, headers)
            }
            16 -> {
                // Counts the thread context elements; a lone element is returned as is.
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // A non-Int accumulator is a lone element stored by an earlier step, so it
                    // counts as one. Folding from 0, the first match returns the element, the
                    // second returns 2 and the third returns 3.
                    val count = p1 as? Int ?: 1
                    return if (count == 0) element else count + 1
                }
                // Elements that are not thread context elements leave the accumulator unchanged,
                // so with none the fold returns its initial value.
                return p1
            }
            17 -> {
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                // Keeps the first thread context element seen, and once found is non-null every
                // later element is ignored.
                return found ?: element as? ThreadContextElement<*>
            }
            18 -> {
                val state = p1 as ThreadState
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // updateThreadContext installs the element's value on the current thread and
                    // returns the previous state. That state is handed to state.append with the
                    // element, in fold order.
                    state.append(element, element.updateThreadContext(state.context))
                }
                return state
            }
            19 -> {
                return SessionStore()
            }
            20 -> {
                val scope = p1 as Scope
                val deepLinkConfig = scope.get<DeepLinkConfig>()
                val contentMapper = scope.get<ContentMapper>()
                return LinkResolver(deepLinkConfig, contentMapper)
            }
            21 -> {
                val scope = p1 as Scope

                return PreferencesRepository(scope.get<KeyValueStore>())
            }
            22 -> {
                return EventBus()
            }
            23 -> {
                return LinkStore()
            }
            24 -> {
                val scope = p1 as Scope
                val settingsProvider = scope.get<SettingsProvider>()
                val eventBus = scope.get<EventBus>()
                val mapContentUseCase = scope.get<MapContentUseCase>()
                val featureFlags = scope.get<FeatureFlags>()
                return SessionManager(settingsProvider, eventBus, mapContentUseCase, featureFlags)
            }
            25 -> {
                val scope = p1 as Scope

                // Looks up the platform service by its name string and casts it. Case 26 resolves
                // this binding to build the checker.
                return scope.androidContext().getSystemService("accessibility") as AccessibilityManager
            }
            26 -> {
                val scope = p1 as Scope

                // AccessibilityChecker is the AndroidAccessibilityProvider alias.
                return AccessibilityChecker(scope.get<AccessibilityManager>())
            }
            27 -> {
                return ValueProvider(0)
            }
            28 -> {
                val scope = p1 as Scope
                scope.get<StreamingSession>()

                return AccessibilityViewModel()
            }
            else -> {
                // Reached for every arity not listed above, including negative values. The two
                // String bindings are told apart only by the territoryHeader and
                // applicationVersionName qualifiers.
                val scope = p1 as Scope
                val consentStore = scope.get<ConsentStore>()
                val deviceInfo = scope.get<DeviceInfo>()
                val territory = scope.get<String>(territoryHeader)
                val versionName = scope.get<String>(applicationVersionName)
                val streamingSession = scope.get<StreamingSession>()
                return PlaybackRequestBuilder(consentStore, deviceInfo, territory, versionName, streamingSession)
            }
        }
    }
}
