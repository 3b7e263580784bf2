/*
 * Checks screen-module definitions in two ways. Numbered ModuleDefinitions entries are invoked
 * directly against a scope with explicit parameters, and isolated koinApplication graphs are built
 * from hand-written fakes. The first two tests use the globally started graph; the last two stop
 * it first and close their own application at the end. Together the tests pin down which entry
 * produces which object, which parameters it needs, and how the screen and deep-link repositories
 * turn service results into flows that start with Loading.
 */
package koingraph

import analytics.Analytics
import app.config.ConfigSource
import app.di.modules.ModuleDefinitions
import app.di.modules.ScreenModule
import app.screen2.ScreenRepository
import app.screen2.ScreenSource
import app.viewmodel.FeedViewModel
import app.viewmodel.LoginViewModel
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.deeplinkui.data.DeepLinkService
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.data.dto.DeepLinkTypeDto
import com.sky.sport.interfaces.data.dto.NotificationPayloadDto
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.SeedArticleAnalyticsModel
import com.sky.sport.screen.domain.WebScreen
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import links.DeepLinkRepository
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoParameterFoundException
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import result.DeepLinkResult
import sport.common.domain.ConfigState
import app.core2.MainThreadGuard
import app.logging.ErrorLogger
import app.screen2.ScreenFetcher
import app.streaming.domain.AppConfigStore
import com.sky.sport.screen.data.ScreenService
import outcome.Outcome
import remoteconfig.RemoteConfigSource
import sport.common.domain.BffError

/** The screen modules of app/di/modules in the start, and the definition bodies of ModuleDefinitions. */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class ScreenModulesTest {
    @After fun stop() { stopKoin() }

    @Test fun theStartBuildsTheLoginScreensViewModelFromTheScreenModules() {
        val koin = GlobalContext.get()
        // Entry 3 is run as a definition body on the root scope with no parameters; the cast shows
        // it yields a LoginViewModel.
        val viewModel = ModuleDefinitions(3).invoke(koin.scopeRegistry.rootScope, parametersOf()) as LoginViewModel
        // The login screen's address stays Loading until the app config is read.
        assertSame(ConfigState.Loading, koin.get<ConfigSource>().config.value)
        // Compares classes, not instances, so this only shows the view model's repository has the
        // type the graph binds for ScreenRepository.
        assertEquals(koin.get<ScreenRepository>().javaClass, viewModel.repository.javaClass)
        assertSame(SeedArticleAnalyticsModel.EMPTY, koin.get<SeedArticleAnalyticsModel>())
    }

    @Test fun theFeedViewModelIsBuiltOnlyWithItsArticleId() {
        val scope = GlobalContext.get().scopeRegistry.rootScope
        // Without parameters, entry 7 fails with NoParameterFoundException for String; with
        // "article-1" it builds a FeedViewModel whose articleId is that value.
        val missing = runCatching { ModuleDefinitions(7).invoke(scope, parametersOf()) }.exceptionOrNull()
        assertTrue(missing is NoParameterFoundException)
        assertEquals("No value found for type 'java.lang.String'", missing!!.message)
        val viewModel = ModuleDefinitions(7).invoke(scope, parametersOf("article-1")) as FeedViewModel
        assertEquals("article-1", viewModel.articleId)
    }

    @Test fun theScreenRepositoryLoadsScreensThroughTheScreenSourcesFetcher() {
        stopKoin()
        val failure = BffError.ServerRequestError("offline", "Try later")
        // Only screen() is reached; it always answers with a Failure carrying `failure`, and the
        // other two members throw if called.
        val service = object : ScreenService {
            override suspend fun preferenceSearchScreens(query: String): Outcome<EntityPreferenceScreen, BffError> = error("unused")
            override suspend fun screen(query: String): Outcome<Screen, BffError> = Outcome.Failure(failure)
            override suspend fun webScreen(query: String): Outcome<WebScreen, BffError> = error("unused")
        }
        val reported = mutableListOf<String?>()
        // Keeps the message of each recorded throwable so the report can be compared with
        // failure.toString().
        val logger = object : ErrorLogger {
            override fun log(msg: String) {}
            override fun recordError(throwable: Throwable) { reported += throwable.message }
            override fun enable() {}
            override fun disable() {}
            override fun restore() {}
            override val isEnabled = true
        }
        val offers = object : OfferRepository {
            override fun isEnabled() = true
            override val isInternetConnected = true
        }
        // Dispatchers.Unconfined runs the fetch on the collecting thread, so runBlocking's toList
        // sees every emission without another dispatcher.
        val fetcher = ScreenFetcher(service, Dispatchers.Unconfined, logger, offers,
            AppConfigStore(logger, object : RemoteConfigSource { override fun clear() {} }), MainThreadGuard(logger))
        // ScreenModule.module supplies ScreenRepository, and the second module binds ScreenSource
        // to the fetcher built above.
        val application = koinApplication { modules(ScreenModule.module, module { single<ScreenSource> { fetcher } }) }
        val states = runBlocking { application.koin.get<ScreenRepository>().getScreen("https://example.test/home").toList() }
        // Loading, then the fetch's error, which is reported.
        assertEquals(listOf(ConfigState.Loading, ConfigState.Error(failure)), states)
        // Exactly one message is reported, and it is the failure's toString.
        assertEquals(listOf(failure.toString()), reported)
        application.close()
    }

    @Test fun theDeepLinkRepositoryReportsContentErrorsAndOffline() {
        stopKoin()
        val content = DeepLinkDto(DeepLinkTypeDto.DeepLinkId(), Analytics())
        // Mutable so the same repository can go offline between calls; the fake reads it through a
        // getter on each access.
        var online = true
        val service = object : DeepLinkService {
            override suspend fun deepLinkContent(url: String, userHeaders: Map<String, String>): DeepLinkResult =
                if (url.endsWith("/found")) DeepLinkResult.Success(content) else throw IllegalStateException("no route")
            override suspend fun notificationContent(url: String, payloadDto: NotificationPayloadDto): DeepLinkResult =
                DeepLinkResult.Failure(sport.common.domain.BffError.ExceptionError("gone"))
        }
        val connectivity = object : OfferRepository {
            override fun isEnabled(): Boolean = true
            override val isInternetConnected: Boolean get() = online
        }
        val application = koinApplication {
            modules(module {
                single<DeepLinkService> { service }
                single<CoroutineDispatcher> { Dispatchers.Unconfined }
                single<OfferRepository> { connectivity }
            })
        }
        // Entry 28 runs against the isolated graph's root scope, so it takes the service,
        // dispatcher and offers from the fakes bound above.
        val repository = ModuleDefinitions(28).invoke(application.koin.scopeRegistry.rootScope, parametersOf()) as DeepLinkRepository
        runBlocking {
            assertEquals(listOf(Resource.Loading, Resource.Success(content)), repository.loadDeepLink("https://example.test/found", emptyMap()).toList())
            // A service that throws still yields Loading, then Resource.Error(GenericError), as a
            // normal emission.
            assertEquals(listOf(Resource.Loading, Resource.Error(ErrorType.GenericError)), repository.loadDeepLink("https://example.test/lost", emptyMap()).toList())
            online = false
            // Offline, even the /found URL that succeeded before yields GenericError.
            assertEquals(listOf(Resource.Loading, Resource.Error(ErrorType.GenericError)), repository.loadDeepLink("https://example.test/found", emptyMap()).toList())
        }
        application.close()
    }
}
