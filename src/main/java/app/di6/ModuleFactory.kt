/*
 * Builds objects and folds coroutine contexts through a single two-argument function whose
 * behaviour is picked by the integer id. Most ids treat p1 as a Koin Scope and construct one
 * object from dependencies resolved from it, so an instance can serve as a Koin definition body.
 * Ids 22, 23 and 24 work on the raw arguments instead, and 12 returns a constant. Id 2 builds the
 * Json that other branches fetch with scope.get<Json>(), and KoinModules.coreModule registers it
 * as a single. Each dependency a branch resolves must already be registered in the scope when that
 * branch runs, or the lookup fails.
 */
package app.di6

import android.content.SharedPreferences
import appconfig.Config
import app.channel2.ChannelCreator
import httpclient.HttpClientFactory
import com.sky.sport.di.applicationSDKVersion
import com.sky.sport.di.applicationVersionName
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.commonUiSerializers
import com.sky.sport.di.deepLinkSerializers
import com.sky.sport.di.deviceModel
import com.sky.sport.di.deviceOS
import com.sky.sport.di.ktorClientNoCache
import com.sky.sport.di.ktorClientNoCacheOkhttpUserAgent
import com.sky.sport.di.lineupsSerializer
import com.sky.sport.di.loginSerializers
import com.sky.sport.di.navigationUiSerializers
import com.sky.sport.di.screenUiSerializers
import com.sky.sport.di.streamSelectorSerializers
import com.sky.sport.di.territoryHeader
import com.sky.sport.di.timelineSerializers
import com.sky.sport.di.underTest
import app.config2.ChannelStateHolder
import app.config2.ConfigRepository
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.DeserializationStrategy
import app.config2.SessionListener
import app.config2.StreamingDependencies
import sport.common.domain.DeviceInfo
import app.timeline.TimelineEventItem as BaseEntity
import kotlinx.coroutines.CoroutineDispatcher
import io.ktor.client.HttpClient
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import kotlinx.serialization.modules.polymorphic
import app.logging.ErrorLogger
import app.soldavan.ConfigRepository as BaseModel
import network.KtorRequestClient
import offers.OfferRepository
import options.ClientOptions
import app.di.modules3.DiModuleBlock
import org.koin.core.scope.Scope
import adobe.AdobeTracker as Preferences
import app.remote.DataFetcher
import app.remote.UrlRepository
import app.remote.RemoteUrlSource
import session.SessionInfo
import settings.Settings
import app.compose.ConfigLambda
import shared.Logger
import com.sky.sport.common.data.TimeProvider as SportsRepository
import app.state4.StateHolder
import store.PreferenceStore
import app.streams.AsyncLoader
import streams.SourceResolverImpl
import streams.StreamSource
import app.tracking.events.AnalyticsTracker
import viewstate.LayoutState
import viewstate.SdkVersion
import app.web.di.UrlFetchSource
import app.web.di.DataFetcherImpl as UrlFetchSourceDefault
import web.UrlFetchSourceImpl

// Shared body for Koin single definitions and coroutine-context fold steps, selected by id.
public class ModuleFactory(public val id: Int) : Function2<Any?, Any?, Any?> {
  /**
   * For definition ids p1 is the Scope and p2 is ignored; for ids 23 and 24 p1 is the accumulated
   * CoroutineContext and p2 the next element. Pairing an id with the wrong kind of argument throws
   * ClassCastException at the cast.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (id) {
      28 -> UrlFetchSourceImpl()
      27 -> {
        val scope = p1 as Scope
        UrlFetchSource(scope.get<AsyncLoader>())
      }
      26 -> {
        val scope = p1 as Scope
        // Returns the result of create() on the resolved Preferences, not the Preferences itself,
        // so this branch yields a different type from the object branch 25 constructs.
        scope.get<Preferences>().create()
      }
      25 -> {
        val scope = p1 as Scope
        Preferences(scope.get<AnalyticsTracker>(), scope.get<ErrorLogger>(), scope.get<Settings>(), scope.get<Config>(), scope.get<PreferenceStore>(), scope.get<SharedPreferences>())
      }
      // CoroutineContext.plus replaces any element with the same key, so when folding, a later
      // element of a given key wins over an earlier one.
      24 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
      23 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
      // A non-Boolean p1 throws here, since the value is only cast and passed through.
      22 -> p1 as Boolean
      21 -> {
        ChannelStateHolder()
      }
      20 -> {
        val scope = p1 as Scope
        // commonHeaders is a qualifier, so the headers come from a named definition rather than
        // from a lookup by type alone; branches 16 and 13 resolve them the same way.
        ConfigRepository(scope.get<KtorRequestClient>(), scope.get<Json>(), scope.get(commonHeaders))
      }
      19 -> {
        val scope = p1 as Scope
        StreamingDependencies(scope.get<ConfigRepository>(), scope.get<CoroutineDispatcher>(), scope.get<OfferRepository>())
      }
      18 -> SerializersModule {
        polymorphic(BaseEntity::class) {
          // The 17 selects a DiModuleBlock mode, not a branch of this class. Any serial name that
          // has no registered subclass is resolved through that mode; branch 15 uses
          // DiModuleBlock(15) the same way.
          defaultDeserializer(DiModuleBlock(17) as (String?) -> DeserializationStrategy<BaseEntity>?)
        }
      }
      17 -> {
        val scope = p1 as Scope
        UrlRepository(scope.get<DataFetcher>(), scope.get<CoroutineDispatcher>(), scope.get<ErrorLogger>())
      }
      16 -> {
        val scope = p1 as Scope
        RemoteUrlSource(scope.get<KtorRequestClient>(), scope.get<Json>(), scope.get(commonHeaders))
      }
      15 -> SerializersModule {
        polymorphic(BaseModel::class) {
          defaultDeserializer(DiModuleBlock(15) as (String?) -> DeserializationStrategy<BaseModel>?)
        }
      }
      14 -> {
        val scope = p1 as Scope
        SourceResolverImpl(scope.get<AsyncLoader>(), scope.get<CoroutineDispatcher>(), scope.get<ErrorLogger>())
      }
      13 -> {
        val scope = p1 as Scope
        StreamSource(scope.get<KtorRequestClient>(), scope.get<Json>(), scope.get(commonHeaders))
      }
      12 -> {
        // Converts 60 seconds to milliseconds, 60 × 1000 = 60000, returned as a Long.
        60.seconds.toLong(DurationUnit.MILLISECONDS)
      }
      11 -> {
        val channel = ChannelCreator()
        // Unlike branch 10, no scope lookups happen here: the arguments are fixed, and a new
        // ChannelCreator is made on every call.
        SessionInfo("GB", "388", channel)
      }
      10 -> {
        val scope = p1 as Scope
        SessionInfo(scope.get<String>(territoryHeader), scope.get<String>(applicationVersionName), scope.get<SessionListener>())
      }
      9 -> {
        val scope = p1 as Scope
        SdkVersion(scope.get<Int>(applicationSDKVersion))
      }
      8 -> {
        LayoutState()
      }
      7 -> {
        val scope = p1 as Scope
        StateHolder(scope.get<SportsRepository>())
      }
      6 -> {
        val scope = p1 as Scope
        DeviceInfo(scope.get<String>(deviceModel), scope.get<Int>(deviceOS))
      }
      5 -> {
        val scope = p1 as Scope
        // Branches 5, 4, 3 and 1 differ only in the HttpClient they resolve:
        // ktorClientNoCacheOkhttpUserAgent, ktorClientNoCache, the unqualified default and
        // underTest respectively.
        KtorRequestClient(scope.get<HttpClient>(ktorClientNoCacheOkhttpUserAgent), scope.get<SportsRepository>(), scope.get<Logger>(), scope.get<ErrorLogger>())
      }
      4 -> {
        val scope = p1 as Scope
        KtorRequestClient(scope.get<HttpClient>(ktorClientNoCache), scope.get<SportsRepository>(), scope.get<Logger>(), scope.get<ErrorLogger>())
      }
      3 -> {
        val scope = p1 as Scope
        KtorRequestClient(scope.get<HttpClient>(), scope.get<SportsRepository>(), scope.get<Logger>(), scope.get<ErrorLogger>())
      }
      2 -> {
        val scope = p1 as Scope
        // All eight named serializer modules must be registered, or resolution fails at the first
        // one that is missing.
        val modules = listOf(
          scope.get<SerializersModule>(navigationUiSerializers),
          scope.get<SerializersModule>(commonUiSerializers),
          scope.get<SerializersModule>(screenUiSerializers),
          scope.get<SerializersModule>(loginSerializers),
          scope.get<SerializersModule>(timelineSerializers),
          scope.get<SerializersModule>(streamSelectorSerializers),
          scope.get<SerializersModule>(deepLinkSerializers),
          scope.get<SerializersModule>(lineupsSerializer)
        )
        // Merged module is handed to the Json builder through a shared reference.
        val merged = Ref.ObjectRef<SerializersModule>()
        // Starting from the empty module lets the loop fold left to right. kotlinx plus throws if
        // two modules register a serializer for the same class, so the eight modules must not
        // overlap.
        merged.element = EmptySerializersModule()
        for (other in modules) {
          merged.element = merged.element + other
        }
        // The ref is passed rather than the module. The loop has finished by this point, so the
        // builder sees the fully merged result when Json runs it during construction.
        Json(builderAction = ConfigLambda(merged, 9) as JsonBuilder.() -> Unit)
      }
      1 -> {
        val scope = p1 as Scope
        KtorRequestClient(scope.get<HttpClient>(underTest), scope.get<SportsRepository>(), scope.get<Logger>(), scope.get<ErrorLogger>())
      }
      0 -> {
        val scope = p1 as Scope
        // The Json passed here is whichever Json definition the scope holds, such as the one
        // coreModule registers through ModuleFactory(2).
        HttpClientFactory.create(scope.get<Json>(), "", emptyList(), null, null, scope.get<ErrorLogger>(), scope.get<ClientOptions>(), scope.get<OfferRepository>())
      }
      else -> {
        // Any id without its own branch, including negative ids and ids above 28, yields a new
        // UrlFetchSourceDefault instead of failing.
        UrlFetchSourceDefault()
      }
    }
  }
}
