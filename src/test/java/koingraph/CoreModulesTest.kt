/*
 * Stops the graph the application started and builds a separate Koin application from
 * CoreModules.module and the Android context alone. It then checks the cache path, the private and
 * public HTTP cache folders under it, the IO dispatcher single and the error logger's type.
 */
package koingraph

import org.robolectric.RuntimeEnvironment
import app.di3.CoreModules
import app.logging.ErrorLogger
import com.sky.sport.di.cachePath
import com.sky.sport.di.httpCachePaths
import crashreporting.CrashReporter
import headers.HttpCachePaths
import kotlinx.coroutines.CoroutineDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner

/** ModuleBlock(12)'s CoreModules alone resolves the app's logger, dispatcher and cache folders (the Json is KoinModules.coreModule's). */
@RunWith(RobolectricTestRunner::class)
class CoreModulesTest {
    private lateinit var application: KoinApplication

    @Before fun start() {
        // The App of the test run has started its own graph; this one is separate.
        stopKoin()
        val context = RuntimeEnvironment.getApplication()
        // androidContext is declared so that definitions needing a Context can resolve.
        application = koinApplication { androidContext(context); modules(CoreModules.module) }
    }

    /**
     * Closing this application leaves the global context alone, since that context was already
     * stopped in start.
     */
    @After fun stop() { application.close() }

    @Test fun theCoreDefinitionsResolve() {
        val koin = application.koin
        val cacheFolder = RuntimeEnvironment.getApplication().cacheDir.path
        assertEquals(cacheFolder, koin.get<String>(cachePath))
        // The HTTP cache folders are the cache folder with /private and /public appended.
        assertEquals(HttpCachePaths("$cacheFolder/private", "$cacheFolder/public"), koin.get<HttpCachePaths>(httpCachePaths))
        assertSame(dispatchers.IoDispatcher.instance, koin.get<CoroutineDispatcher>())
        assertTrue(koin.get<ErrorLogger>() is CrashReporter)
    }
}
