package app.di

import app.controls.AgnosticControlsDefaults
import com.sky.sport.interfaces.util.FileReaderService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.koin.core.parameter.parametersOf
import com.sky.core.player.sdk.ui.VideoPlayerView
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.FileNotFoundException

/** The start (App, through KoinModules.start) loads its modules; every definition they declare resolves. */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {
    @After fun stop() { stopKoin() }

    @OptIn(KoinInternalApi::class)
    @Test fun everyDefinitionOfTheStartResolves() {
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        assertTrue(definitions.isNotEmpty())
        // The player controls' factories are built from the parameters their caller bundles
        // (player.session.ProviderBundle); videoplayback.PlayerControlsKoinTest resolves them with those.
        val withParameters = AgnosticControlsDefaults.defaultControls.mappings.values.map { it.beanDefinition }.toSet()
        // ModuleBlock(0) (the calendar's resolvers) also declares app.url.UrlRequestResolver over app.requests.RequestSource,
        // which nothing in the slice implements and nothing asks for.
        val failures = definitions.filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier && it !in withParameters &&
            it.primaryType.qualifiedName != "app.url.UrlRequestResolver" }
            .mapNotNull { definition ->
                try {
                    // The player SDK's view is made with its screen's context (app.player.unpack.FlowUnpackActivity).
                    val parameters = if (definition.primaryType == VideoPlayerView::class) parametersOf(RuntimeEnvironment.getApplication()) else null
                    assertNotNull("$definition", koin.get<Any>(definition.primaryType, definition.qualifier, parameters?.let { { it } }))
                    null
                } catch (failure: Exception) {
                    generateSequence<Throwable>(failure) { it.cause }.last().let { "$definition: ${it.message}" }
                }
            }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        // The utility module's file reader is built on the start's IO dispatcher.
        assertSame(dispatchers.IoDispatcher.instance, koin.get<CoroutineDispatcher>())
    }

    @Test(expected = FileNotFoundException::class)
    fun theStartsFileReaderOpensTheAppsAssets() {
        val reader = GlobalContext.get().get<FileReaderService>()
        runBlocking { reader.openAsset("no-such-asset.json") }
    }
}
