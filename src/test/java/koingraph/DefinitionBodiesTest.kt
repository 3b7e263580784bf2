/*
 * Checks definitions from the application's global graph and from two startup modules loaded into
 * separate Koin applications. The dispatcher provider must hand out the graph's own dispatcher and
 * context, and the SharedPreferences single must write to the package's default preferences file.
 * The first startup navigator takes the isNonMinifiedRelease flag as its prompt setting, the
 * second is not a NotificationPermission and reports enabled, and the lineups teaser loader
 * returns an empty-lineups placeholder.
 */
package koingraph

import android.content.Context
import android.content.SharedPreferences
import app.core.ContextDispatchers
import app.di.modules2.LineupsTeaserProvider
import app.di.modules4.StartupModules
import app.preferences.data.EmptyLineups
import com.sky.sport.di.isNonMinifiedRelease
import dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import notifications.Navigator
import notifications.NotificationPermission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import sport.common.result.Success

/** The definition bodies of app.di.modules4 as the start loads them, and the lineups teaser loader. */
@RunWith(RobolectricTestRunner::class)
class DefinitionBodiesTest {
    @After fun stop() { stopKoin() }

    @Test fun theStartsDispatcherProviderHandsOutTheAppsDispatcher() {
        val koin = GlobalContext.get()
        val provider = koin.get<DispatcherProvider>() as ContextDispatchers
        // assertSame checks identity, so the provider must hold the graph's own instances.
        assertSame(koin.get<CoroutineDispatcher>(), provider.dispatcher)
        assertSame(koin.get<Context>(), provider.context)
    }

    @Test fun theStartsPreferencesAreTheAppsDefaultFile() {
        val koin = GlobalContext.get()
        // commit writes synchronously, so the read below sees the value.
        koin.get<SharedPreferences>().edit().putString("probe", "written").commit()
        val context = koin.get<Context>()
        // The default file's name is the package name with _preferences appended; reading that
        // file directly shows where the single writes.
        val file = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        assertEquals("written", file.getString("probe", null))
    }

    @Test fun theFirstStartupNavigatorTakesTheReleaseFlag() {
        val koin = koinApplication {
            // Supplies the flag as true; it should surface as promptEnabled on the first startup
            // navigator.
            modules(module { single(isNonMinifiedRelease) { true } }, StartupModules.firstStartupModule)
        }.koin
        val navigator = koin.get<Navigator>() as NotificationPermission
        assertTrue(navigator.promptEnabled)
        koin.close()
    }

    @Test fun theSecondStartupNavigatorAsksNothing() {
        val koin = koinApplication { modules(StartupModules.secondStartupModule) }.koin
        val navigator = koin.get<Navigator>()
        // The context argument comes from the global graph, with the untyped get inferred from the
        // parameter type.
        assertTrue(navigator.isEnabled(GlobalContext.get().get()))
        assertFalse(navigator is NotificationPermission)
        koin.close()
    }

    @Test fun theLineupsTeaserIsTheKickOffPlaceholderRefreshingEveryTwoSeconds() {
        // The loader runs blocking; if its result is not a Success holding EmptyLineups, the casts
        // throw.
        val lineups = (runBlocking { LineupsTeaserProvider().load("ignored") } as Success).data as EmptyLineups
        // 2000 ms, a refresh every two seconds.
        assertEquals(2000L, lineups.autoRefreshIntervalMilliseconds)
        assertEquals("Lineups will appear close to kick-off", lineups.content.text)
    }
}
