/*
 * Supplies the bodies of many Koin modules plus a few small lambdas, all behind one Function1
 * whose fixed selector picks one branch of invoke. A module branch receives the Module being
 * built, appends any included modules, then registers root-scope bean definitions whose instances
 * come from definition objects such as DefinitionBlock, ModuleDefinitions or
 * KoinDefinitionDispatcher built from a number. Factories are either indexed straight on the
 * module or passed to ComposeSupport.declareFactory, while singletons go through
 * ComposeSupport.declare and then join module.eagerInstances when _createdAtStart is set. The
 * other branches cast their argument and return Unit, the argument itself, or a
 * kotlinx.serialization serializer. The suppressions and opt-ins let this file reach Koin members
 * such as indexPrimaryType, _createdAtStart and eagerInstances, which are internal or marked as
 * internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class, kotlinx.serialization.InternalSerializationApi::class)

package app.di

import android.content.res.Resources
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.reflect.KClass
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import ads.AdCache
import ads.AdPreferences
import ads.AdStore as AdLoader
import adverts.AdHolder
import app.alerts.AlertModules
import firebase.FirebaseSource
import links.DeepLinkStore as AppCheckRepository
import app.auth.AuthSession
import app.bookmarks.BookmarksModule
import app.di4.DeepLinkKoinModule
import app.bootstrap.KoinBootstrapModule
import app.shared.ButtonState
import app.cmp.CmpModule
import app.competitions.CompetitionsModule
import config.AdConfigHolder
import app.config.ConfigStore
import config.ConfigWrapper
import app.connectivity.NetworkModule
import app.collect.ComponentBundle
import app.collect.ClientFlowSource as LoginRepository
import app.collect.ServiceContainer
import app.content.ContentDefinitions
import app.di7.ContentServiceModule
import app.controls.ControlsModule
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.ScopeDSL
import app.calendar.DateFormatter
import app.calendar.MonthFormatter
import app.calendar.MonthSanitizer
import app.calendar.MonthStateManager
import app.calendar.StateManager
import app.calendar.UrlSanitizer
import app.definitions.DefinitionBlock
import app.definitions.DefinitionBlockHolder
import app.deployment.ContentConfig
import app.deployment.DeploymentStateHolder
import app.deployment.DeploymentViewModel
import repositories.DeviceRepository
import device.AppVersionInfo as ConsentManager
import com.sky.sport.interfaces.cmp.CmpManager as EffectState
import session.EncryptedPrefsFactory
import app.events.EventsModule
import app.feature.FeatureModules
import app.fixtures.FixturesModule
import app.groups.GroupsModule
import com.sky.sport.group.cmp.domain.ConsentCoordinatorFactory as ThemeProvider
import mapping.TileMapper as IntentCheck
import intentcheck.IntentFlagFilter
import app.journeys.JourneyModule
import app.modules.KoinDefinitionDispatcher
import app.koin.ModuleHolder
import com.sky.sport.group.cmp.data.CmpManagerImpl as LifecycleHost
import app.di.modules2.LineupsModule
import app.di.modules2.ViewModelModule
import app.config.ConfigHolder
import app.config.ServiceDefinitions
import app.logging.ErrorLogger
import app.match.MatchDataModule
import app.match.MatchModule
import app.match.MatchUiModule
import app.media.MediaDataModule
import app.media.MediaModule
import app.media.MediaUiModule
import app.di6.KoinModules
import app.navigation.NavigationModule
import app.network.NetworkClient
import app.news.NewsModule
import app.notifications.NotificationsViewModel
import app.playback.PlaybackModule
import app.playback.PlaybackModules
import app.podcasts.PodcastModule
import app.prefs.PrefsRepository
import app.controls.AgnosticControlsDefaults
import app.controls.ControlsPresets
import app.registry.ScreenRegistry
import session.SessionRepository
import links.DeepLinkRepository
import app.setup.LambdaDispatcher
import app.scores.ScoresModule
import app.scores.ScoresUiModule
import app.screen2.ScreenSource
import app.di.modules.DeepLinkModule
import app.di.modules.ModuleDefinitions
import app.di.modules.ScreenModule
import app.di.modules.SeedArticleAnalyticsModule
import app.search.SearchModule
import app.di5.ServiceDefinition
import app.di3.CoreModules
import app.services.ExtraServiceModule
import app.di3.FactoryModule
import app.di3.ServiceModule
import app.services.StorageModule
import app.di2.AppModule
import app.session.CoreNetworkModule
import app.di3.LoginModule
import di.sessionModule
import deeplink.LinkSource as AppCheckFactory
import deeplink.SessionClient
import config.DeepLinkConfig
import deeplink.SessionSource
import app.startup.AnalyticsModule
import app.di.modules4.appModule as CommonModule
import app.web.di.DataModule
import app.startup.HomeModule
import app.di.modules4.PreferencesModule
import app.di.modules4.StartupModules
import app.support.ComposeSupport
import app.theme.ThemeRepository
import app.core2.timeModule
import flows.Transport
import app.url.DateUrlResolver
import app.url.MonthUrlResolver
import app.url.UrlRequestResolver as UrlCacheResolver
import app.user.UserModule
import app.utility.ServiceModules
import app.utility.UtilityModule
import app.video.VideoModule
import app.video.VideoPlayerModule
import app.viewmodel.ArticleAnalyticsViewModel
import app.viewmodel.FeedViewModel
import app.viewmodel.LoginViewModel
import com.sky.sport.config.data.ConfigService
import com.sky.sport.deeplinkui.data.DeepLinkService
import com.sky.sport.di.adobeAnalyticsApiKey
import com.sky.sport.di.applicationId
import com.sky.sport.di.applicationSDKVersion
import com.sky.sport.di.applicationVersionCode
import com.sky.sport.di.applicationVersionName
import com.sky.sport.di.baseUrl
import com.sky.sport.di.cachePath
import com.sky.sport.di.cmpCookie
import com.sky.sport.di.deviceModel
import com.sky.sport.di.deviceOS
import com.sky.sport.di.explicitPrefsScope
import com.sky.sport.di.isDebug
import com.sky.sport.di.isNonMinifiedRelease
import com.sky.sport.di.territoryHeader
import com.sky.sport.di.underTest
import com.sky.sport.group.streaming.domain.StreamingParams
import com.sky.sport.serializer.data.AuthConfigSerializer
import com.sky.sport.serializer.data.ColorAsStringSerializer
import com.sky.sport.serializer.data.FontWeightAsStringSerializer
import com.sky.sport.serializer.data.InstantAsStringSerializer
import com.sky.sport.serializer.data.LinkSerializer

/** Module bodies and small helper lambdas, chosen by [selector]. */
class ModuleBlock(val selector: Int) : Function1<Any?, Any?> {
    /**
     * The selector is fixed at construction, so one instance always runs the same branch.
     * Selectors 0 to 28 each have their own branch. Any other value, negative or above 28, falls
     * to the else branch and registers the session definitions, so a wrong selector declares the
     * wrong set instead of failing. Every branch that builds a module casts input to Module and
     * throws ClassCastException for anything else.
     */
    override fun invoke(input: Any?): Any? = when (selector) {
        // Nine calendar and URL types are registered here as factories, so every lookup of one of
        // them runs its definition again and returns a new object rather than a shared one. The
        // definitions come from ViewModelDefinitions with a first argument of 2 and from
        // DefinitionBlock numbers 3 to 6, and this branch includes no other modules.
        0 -> {
            val module = input as Module
            // _root_ is the value Koin gives its root scope qualifier, so every definition here
            // belongs to the root scope and resolves without opening a named scope.
            // StringQualifier compares by value, so the new instance built in each branch matches
            // the one Koin keeps.
            val root = StringQualifier("_root_")
            // indexPrimaryType records the factory under a key built from the primary type, the
            // qualifier (null here) and the root scope. No secondary types are bound, so
            // DateUrlResolver is found only by asking for DateUrlResolver itself, not for a
            // supertype or interface.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, DateUrlResolver::class, null, ViewModelDefinitions(2, 2), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, UrlCacheResolver::class, null, ViewModelDefinitions(2, 3), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, MonthUrlResolver::class, null, ViewModelDefinitions(2, 4), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, StateManager::class, null, DefinitionBlock(3), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, MonthStateManager::class, null, DefinitionBlock(4), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, MonthFormatter::class, null, DefinitionBlock(5), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, DateFormatter::class, null, DefinitionBlock(6), Kind.Factory)))
            // MonthSanitizer and UrlSanitizer use ViewModelDefinitions(2, 0) and (2, 1), while the
            // three resolvers above use (2, 2) to (2, 4), so each ViewModelDefinitions in this
            // branch gets a different second argument.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, MonthSanitizer::class, null, ViewModelDefinitions(2, 0), Kind.Factory)))
            // This last definition goes through ComposeSupport.declareFactory while the eight
            // before it call module.b directly. All nine are Factory, so none are added to
            // module.eagerInstances.
            ComposeSupport.declareFactory(BeanDefinition(root, UrlSanitizer::class, null, ViewModelDefinitions(2, 1), Kind.Factory), module)
            // Module branches return Unit. Only selectors 4, 5, 14 and 16 to 20 hand back a value
            // the caller can use.
            Unit
        }
        1 -> {
            val module = input as Module
            // The included module is added before this branch's own definitions. Koin walks
            // includedModules when the module is loaded, so FeatureModules.sharedModule is loaded
            // whenever this module is.
            module.includedModules.addAll(arrayOf(FeatureModules.sharedModule))
            val root = StringQualifier("_root_")
            // ComposeSupport.declare returns the definition it registered. Keeping it in
            // beanDefinition is what lets the eager check below add that same object. Transport is
            // a Singleton, so one instance is shared by every lookup once it has been created.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, Transport::class, null, DefinitionBlock(2), Kind.Singleton), module)
            // Every Singleton declaration in this class is followed by this same module._createdAtStart check
            // before being added to module.eagerInstances. Factory declarations never are, whether they go
            // through module.b or ComposeSupport.declareFactory.
            if (module._createdAtStart) {
                // Koin creates everything in eagerInstances when the application starts. With
                // _createdAtStart set, Transport is therefore built at startup instead of on its
                // first lookup.
                module.eagerInstances.add(beanDefinition)
            }
            // UrlCacheResolver is also declared by selector 0, there with ViewModelDefinitions(2, 3).
            // This branch gives it ViewModelDefinitions(2, 5).
            ComposeSupport.declareFactory(BeanDefinition(root, UrlCacheResolver::class, null, ViewModelDefinitions(2, 5), Kind.Factory), module)
            Unit
        }
        2 -> {
            val module = input as Module
            val root = StringQualifier("_root_")
            // Three singletons and one factory are declared here. Selector 3 declares
            // ConfigWrapper and NotificationsViewModel again with DefinitionBlock(8) and (9)
            // instead of 11 and 13. When both modules are loaded, which definition Koin keeps
            // depends on load order and on its override setting.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, ConfigStore::class, null, DefinitionBlock(10), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            val beanDefinition1 = ComposeSupport.declare(BeanDefinition(root, ConfigWrapper::class, null, DefinitionBlock(11), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition1)
            }
            val beanDefinition2 = ComposeSupport.declare(BeanDefinition(root, AdConfigHolder::class, null, DefinitionBlock(12), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition2)
            }
            // NotificationsViewModel is declared as a Factory, unlike the three Singletons before
            // it, so it skips the module._createdAtStart check.
            ComposeSupport.declareFactory(BeanDefinition(root, NotificationsViewModel::class, null, DefinitionBlock(13), Kind.Factory), module)
            Unit
        }
        3 -> {
            val module = input as Module
            // PreferencesModule.module is added before AlertModules.sharedModule because the two
            // addAll calls run in that order and includedModules keeps insertion order.
            // PreferencesModule.module is also among the modules that selector 12 includes.
            module.includedModules.addAll(arrayOf(PreferencesModule.module))
            module.includedModules.addAll(arrayOf(AlertModules.sharedModule))
            val root = StringQualifier("_root_")
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, ConfigWrapper::class, null, DefinitionBlock(8), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            ComposeSupport.declareFactory(BeanDefinition(root, NotificationsViewModel::class, null, DefinitionBlock(9), Kind.Factory), module)
            Unit
        }
        4 -> {
            // The unchecked cast accepts any KClass because its type argument is erased at
            // runtime. Anything that is not a KClass, null included, throws before a lookup is
            // tried.
            val kClass = input as KClass<Any>
            // serializerOrNull is tried first. PolymorphicSerializer is only reached when that returns
            // null and the class is an interface. When neither applies the result is null rather than an exception.
            kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
        }
        5 -> {
            val kClass = input as KClass<Any>
            // This is the same lookup as selector 4, with the result then made nullable. A
            // null lookup skips that call and returns null, so selectors 4 and 5 yield null for
            // exactly the same classes.
            val serializer = kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            // The nullable wrapper also encodes and decodes null. For a class Foo with a generated
            // serializer the result is a serializer of Foo?, and for an interface it wraps the
            // PolymorphicSerializer in the same way.
            if (serializer != null) serializer.nullable else null
        }
        6 -> {
            // Only the cast does any work. The value is dropped and Unit is returned, so this
            // branch simply throws for null or for a value of any other type.
            input as Hn.a_2
            Unit
        }
        7 -> {
            val module = input as Module
            val root = StringQualifier("_root_")
            // baseUrl is passed as the qualifier, so this String singleton is found only by a
            // lookup that names String together with baseUrl. The qualifier also keeps it apart
            // from other String singletons, such as cmpCookie in selector 24 and applicationId in
            // selector 28.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, String::class, baseUrl, DefinitionBlock(18), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            // ConfigService has no qualifier and is found by type alone in the root scope.
            val beanDefinition1 = ComposeSupport.declare(BeanDefinition(root, ConfigService::class, null, DefinitionBlock(19), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition1)
            }
            Unit
        }
        8 -> {
            val module = input as Module
            val root = StringQualifier("_root_")
            // NetworkClient and AuthSession are singletons with the consecutive DefinitionBlock
            // numbers 21 and 22. Each is created once: at startup if the eager check queues it,
            // otherwise on its first lookup.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, NetworkClient::class, null, DefinitionBlock(21), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            val beanDefinition1 = ComposeSupport.declare(BeanDefinition(root, AuthSession::class, null, DefinitionBlock(22), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition1)
            }
            Unit
        }
        9 -> {
            val module = input as Module
            val root = StringQualifier("_root_")
            // DeviceRepository, ScreenRegistry and ThemeRepository follow with DefinitionBlock 23
            // to 25. Each one has its own eager check, so each is queued independently when
            // _createdAtStart is set.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, DeviceRepository::class, null, DefinitionBlock(23), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            val beanDefinition1 = ComposeSupport.declare(BeanDefinition(root, ScreenRegistry::class, null, DefinitionBlock(24), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition1)
            }
            val beanDefinition2 = ComposeSupport.declare(BeanDefinition(root, ThemeRepository::class, null, DefinitionBlock(25), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition2)
            }
            Unit
        }
        10 -> {
            val module = input as Module
            val root = StringQualifier("_root_")
            // ButtonState and PrefsRepository take their definitions from
            // KoinDefinitionDispatcher(9) and (10). Selector 11 also declares PrefsRepository,
            // with KoinDefinitionDispatcher(8), so loading both modules gives Koin two root-scope
            // definitions for that type.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, ButtonState::class, null, KoinDefinitionDispatcher(9), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            val beanDefinition1 = ComposeSupport.declare(BeanDefinition(root, PrefsRepository::class, null, KoinDefinitionDispatcher(10), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition1)
            }
            // The scope qualifier is read once into prefsScope so that the same value is given to
            // ScopeDSL and then added to module.scopes. Definitions that LambdaDispatcher(7) adds
            // through that ScopeDSL belong to this scope, not the root, and resolve only from a
            // scope created with it.
            val prefsScope = explicitPrefsScope
            // explicitPrefsScope is handed to LambdaDispatcher, wrapped with this module in
            // a ScopeDSL, before it is added to module.scopes. Selector 11 runs the same steps in the same
            // order with LambdaDispatcher(6) in place of 7.
            LambdaDispatcher(7).invoke(ScopeDSL(prefsScope, module))
            module.scopes.add(prefsScope)
            Unit
        }
        11 -> {
            val module = input as Module
            // Four modules are included here. FeatureModules.sharedModule is also included by
            // selector 1, and EncryptedPrefsFactory contributes both its platform module and its
            // shared module.
            module.includedModules.addAll(
                arrayOf(
                    FeatureModules.sharedModule,
                    NetworkModule.sharedModule,
                    EncryptedPrefsFactory.platformModule,
                    EncryptedPrefsFactory.sharedModule
                )
            )
            val root = StringQualifier("_root_")
            // ScreenSource and PrefsRepository take KoinDefinitionDispatcher(7) and (8). The scope
            // steps that follow then mirror selector 10.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, ScreenSource::class, null, KoinDefinitionDispatcher(7), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            val beanDefinition1 = ComposeSupport.declare(BeanDefinition(root, PrefsRepository::class, null, KoinDefinitionDispatcher(8), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition1)
            }
            val prefsScope = explicitPrefsScope
            LambdaDispatcher(6).invoke(ScopeDSL(prefsScope, module))
            module.scopes.add(prefsScope)
            Unit
        }
        12 -> {
            val module = input as Module
            // This branch gathers the feature modules into one addAll, in the order written, and
            // declares only one definition of its own. Because the whole list is read when the
            // branch runs, each module value listed here is created at that point if it has not
            // been already.
            module.includedModules.addAll(
                arrayOf(
                    ControlsModule.module,
                    AgnosticControlsDefaults.defaultControls,
                    ControlsPresets.secondaryControls,
                    ControlsPresets.primaryControls,
                    FeatureModules.module,
                    AnalyticsModule.module,
                    CoreNetworkModule.module,
                    StartupModules.firstStartupModule,
                    ServiceModule.module,
                    StorageModule.module,
                    NetworkModule.module,
                    KoinBootstrapModule.module,
                    DeepLinkKoinModule,
                    ConfigHolder.config,
                    sessionModule,
                    PlaybackModule.module,
                    SharedModules.module,
                    MatchModule.module,
                    PlaybackModules.sharedModule,
                    BaseModules.module,
                    PlaybackModules.platformModule,
                    ModuleHolder.module,
                    NewsModule.module,
                    MediaModule.module,
                    AppModule.module,
                    DefinitionBlockHolder.module,
                    CmpModule.module,
                    FixturesModule.sharedModule,
                    FactoryModule.module,
                    CoreModules.module,
                    DataModule.module,
                    ContentServiceModule,
                    ContentDefinitions.module,
                    EncryptedPrefsFactory.module,
                    PodcastModule.module,
                    UserModule.module,
                    KoinModules.coreModule,
                    KoinModules.featureModule,
                    AlertModules.module,
                    PreferencesModule.module,
                    CompetitionsModule.module,
                    GroupsModule.module,
                    ExtraServiceModule.module,
                    EventsModule.module,
                    JourneyModule.module,
                    ScreenModule.module,
                    LoginModule.module,
                    DeepLinkModule.module,
                    VideoModule.module,
                    VideoPlayerModule.module,
                    SeedArticleAnalyticsModule.module,
                    CommonModule,
                    ServiceModules.module,
                    MatchDataModule.module,
                    ScoresModule.module,
                    MediaDataModule.module,
                    MediaUiModule.module,
                    SearchModule.module,
                    timeModule,
                    MatchUiModule.module,
                    ScoresUiModule.module,
                    NavigationModule.module,
                    BookmarksModule.module,
                    HomeModule.module,
                    UtilityModule.module,
                    LineupsModule.module,
                    ViewModelModule.module
                )
            )
            val root = StringQualifier("_root_")
            // underTest is the qualifier, so this Boolean singleton is reached by asking for
            // Boolean with underTest. isDebug and isNonMinifiedRelease in selector 28 are other
            // Boolean singletons, kept apart by their own qualifiers.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, Boolean::class, underTest, DefinitionBlock(26), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            Unit
        }
        13 -> {
            // The cast is to a nullable type, so null is accepted; any other value that is not a
            // Placeable.PlacementScope still throws.
            input as Placeable.PlacementScope?
            Unit
        }
        // The input is returned itself after the nullable cast, so null comes back as null and a
        // value of another type throws. No conversion takes place.
        14 -> input as R4.h_2?
        15 -> {
            // Int is non-null here, so unlike selector 13 this branch throws for null as well as
            // for any non-Int value. The value is then dropped.
            input as Int
            Unit
        }
        // The input is only checked to be a List and is never read, so the same
        // ColorAsStringSerializer object comes back whatever the list holds, an empty list
        // included. Selectors 17 to 20 repeat this pattern with other fixed serializers.
        16 -> {
            input as List<*>
            ColorAsStringSerializer
        }
        17 -> {
            input as List<*>
            FontWeightAsStringSerializer
        }
        18 -> {
            input as List<*>
            InstantAsStringSerializer
        }
        19 -> {
            input as List<*>
            AuthConfigSerializer
        }
        // LinkSerializer ends the run of fixed serializers. As in 16 to 19, the list's elements
        // have no effect on what is returned.
        20 -> {
            input as List<*>
            LinkSerializer
        }
        21 -> {
            val module = input as Module
            val root = StringQualifier("_root_")
            // LoginViewModel, ContentConfig, ArticleAnalyticsViewModel, DeploymentViewModel and
            // FeedViewModel are indexed with ModuleDefinitions(3) to (7). They are indexed
            // directly on the module, as selector 0 does, rather than through ComposeSupport.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, LoginViewModel::class, null, ModuleDefinitions(3), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, ContentConfig::class, null, ModuleDefinitions(4), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, ArticleAnalyticsViewModel::class, null, ModuleDefinitions(5), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, DeploymentViewModel::class, null, ModuleDefinitions(6), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, FeedViewModel::class, null, ModuleDefinitions(7), Kind.Factory)))
            // DeploymentStateHolder is the only Singleton in this branch. The five definitions
            // above are Factory and bypass the module._createdAtStart check.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, DeploymentStateHolder::class, null, ModuleDefinitions(8), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            Unit
        }
        22 -> {
            val module = input as Module
            val root = StringQualifier("_root_")
            // ErrorLogger and FirebaseSource are unqualified root-scope singletons built from
            // ModuleDefinitions(9) and (10).
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, ErrorLogger::class, null, ModuleDefinitions(9), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            val beanDefinition1 = ComposeSupport.declare(BeanDefinition(root, FirebaseSource::class, null, ModuleDefinitions(10), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition1)
            }
            Unit
        }
        23 -> {
            val module = input as Module
            val root = StringQualifier("_root_")
            // AdPreferences, AdLoader and AdCache use ModuleDefinitions(12) to (14). Each is
            // created once per Koin instance and shared by every lookup.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, AdPreferences::class, null, ModuleDefinitions(12), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            val beanDefinition1 = ComposeSupport.declare(BeanDefinition(root, AdLoader::class, null, ModuleDefinitions(13), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition1)
            }
            val beanDefinition2 = ComposeSupport.declare(BeanDefinition(root, AdCache::class, null, ModuleDefinitions(14), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition2)
            }
            // AdHolder is the only Factory in this branch and goes through
            // ComposeSupport.declareFactory, so it is never added to module.eagerInstances.
            ComposeSupport.declareFactory(BeanDefinition(root, AdHolder::class, null, ModuleDefinitions(15), Kind.Factory), module)
            Unit
        }
        24 -> {
            val module = input as Module
            val root = StringQualifier("_root_")
            // Three unqualified singletons come first, followed by a String singleton qualified by
            // cmpCookie. Only that qualifier lets a lookup reach the String definition rather than
            // another String singleton.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, LifecycleHost::class, null, ModuleDefinitions(16), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            val beanDefinition1 = ComposeSupport.declare(BeanDefinition(root, EffectState::class, null, ModuleDefinitions(17), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition1)
            }
            val beanDefinition2 = ComposeSupport.declare(BeanDefinition(root, ThemeProvider::class, null, ModuleDefinitions(18), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition2)
            }
            val beanDefinition3 = ComposeSupport.declare(BeanDefinition(root, String::class, cmpCookie, ModuleDefinitions(19), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition3)
            }
            Unit
        }
        25 -> {
            val module = input as Module
            val root = StringQualifier("_root_")
            // AppCheckFactory and SessionClient are indexed directly on the module, as in selector
            // 0, so each lookup builds a new instance from ModuleDefinitions(20) or (21).
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, AppCheckFactory::class, null, ModuleDefinitions(20), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, SessionClient::class, null, ModuleDefinitions(21), Kind.Factory)))
            // AppCheckFactory and SessionClient above are Factory definitions. From here on the
            // branch declares Singletons, each followed by the module._createdAtStart check.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, SessionSource::class, null, ModuleDefinitions(22), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            val beanDefinition1 = ComposeSupport.declare(BeanDefinition(root, DeepLinkConfig::class, null, ModuleDefinitions(23), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition1)
            }
            Unit
        }
        26 -> {
            val module = input as Module
            val root = StringQualifier("_root_")
            // ServiceContainer, ComponentBundle and LoginRepository use ModuleDefinitions(25) to
            // (27). All three are unqualified singletons in the root scope.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, ServiceContainer::class, null, ModuleDefinitions(25), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            val beanDefinition1 = ComposeSupport.declare(BeanDefinition(root, ComponentBundle::class, null, ModuleDefinitions(26), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition1)
            }
            val beanDefinition2 = ComposeSupport.declare(BeanDefinition(root, LoginRepository::class, null, ModuleDefinitions(27), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition2)
            }
            Unit
        }
        27 -> {
            // P0.v_2.a is called only for its effect. The branch always returns Unit and throws if
            // input is not a SemanticsPropertyReceiver.
            P0.v_2.a(input as SemanticsPropertyReceiver)
            Unit
        }
        28 -> {
            val module = input as Module
            val root = StringQualifier("_root_")
            // Most declarations here are plain values keyed by a qualifier: six Strings, three
            // Ints and two Booleans. Because they share primary types, only the qualifier
            // separates them. For example, adobeAnalyticsApiKey and territoryHeader are both
            // String singletons, and each resolves only when asked for with its own qualifier.
            val beanDefinition = ComposeSupport.declare(BeanDefinition(root, String::class, adobeAnalyticsApiKey, ServiceDefinition(0), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition)
            }
            val beanDefinition1 = ComposeSupport.declare(BeanDefinition(root, String::class, territoryHeader, ServiceDefinition(8), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition1)
            }
            // The definition source switches here from ServiceDefinition to
            // KoinDefinitionDispatcher, numbers 22 to 29. It switches back to ServiceDefinition at
            // deviceOS with 1 and continues up to 7.
            val beanDefinition2 = ComposeSupport.declare(BeanDefinition(root, Boolean::class, isDebug, KoinDefinitionDispatcher(22), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition2)
            }
            val beanDefinition3 = ComposeSupport.declare(BeanDefinition(root, Boolean::class, isNonMinifiedRelease, KoinDefinitionDispatcher(23), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition3)
            }
            // Resources is registered without a qualifier, so it resolves by type alone from the
            // root scope.
            val beanDefinition4 = ComposeSupport.declare(BeanDefinition(root, Resources::class, null, KoinDefinitionDispatcher(24), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition4)
            }
            val beanDefinition5 = ComposeSupport.declare(BeanDefinition(root, String::class, applicationVersionName, KoinDefinitionDispatcher(25), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition5)
            }
            val beanDefinition6 = ComposeSupport.declare(BeanDefinition(root, Int::class, applicationVersionCode, KoinDefinitionDispatcher(26), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition6)
            }
            val beanDefinition7 = ComposeSupport.declare(BeanDefinition(root, Int::class, applicationSDKVersion, KoinDefinitionDispatcher(27), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition7)
            }
            val beanDefinition8 = ComposeSupport.declare(BeanDefinition(root, String::class, applicationId, KoinDefinitionDispatcher(28), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition8)
            }
            val beanDefinition9 = ComposeSupport.declare(BeanDefinition(root, String::class, deviceModel, KoinDefinitionDispatcher(29), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition9)
            }
            val beanDefinition10 = ComposeSupport.declare(BeanDefinition(root, Int::class, deviceOS, ServiceDefinition(1), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition10)
            }
            // CoroutineDispatcher is also unqualified, so this module supplies a dispatcher under
            // the bare type. Any other unqualified root-scope CoroutineDispatcher definition in a
            // loaded module would share this key.
            val beanDefinition11 = ComposeSupport.declare(BeanDefinition(root, CoroutineDispatcher::class, null, ServiceDefinition(2), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition11)
            }
            val beanDefinition12 = ComposeSupport.declare(BeanDefinition(root, String::class, cachePath, ServiceDefinition(3), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition12)
            }
            // IntentCheck and IntentFlagFilter are the only Factory definitions in this branch, so
            // they skip the module._createdAtStart check that every other declaration here goes through.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, IntentCheck::class, null, ServiceDefinition(4), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, IntentFlagFilter::class, null, ServiceDefinition(5), Kind.Factory)))
            // ConsentManager and StreamingParams close the branch as singletons built from
            // ServiceDefinition(6) and (7).
            val beanDefinition15 = ComposeSupport.declare(BeanDefinition(root, ConsentManager::class, null, ServiceDefinition(6), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition15)
            }
            val beanDefinition16 = ComposeSupport.declare(BeanDefinition(root, StreamingParams::class, null, ServiceDefinition(7), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition16)
            }
            Unit
        }
        else -> {
            val module = input as Module
            val root = StringQualifier("_root_")
            // DeepLinkRepository is the only factory here. It is indexed directly, while the three
            // singletons after it go through ComposeSupport.declare and the eager check.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, DeepLinkRepository::class, null, ModuleDefinitions(28), Kind.Factory)))
            val beanDefinition1 = ComposeSupport.declare(BeanDefinition(root, AppCheckRepository::class, null, ModuleDefinitions(29), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition1)
            }
            // DeepLinkService and SessionRepository take their definitions from
            // ServiceDefinitions, which is a different class from the ServiceDefinition used in
            // selector 28.
            val beanDefinition2 = ComposeSupport.declare(BeanDefinition(root, DeepLinkService::class, null, ServiceDefinitions(0), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition2)
            }
            val beanDefinition3 = ComposeSupport.declare(BeanDefinition(root, SessionRepository::class, null, ServiceDefinitions(1), Kind.Singleton), module)
            if (module._createdAtStart) {
                module.eagerInstances.add(beanDefinition3)
            }
            Unit
        }
    }
}
