/*
 * Starts MainActivity against a local HTTP server that serves the video screen config, then makes
 * CmpManager prompt for consent. It checks that the consent library created is bound to that
 * activity and not yet disposed, and that it is disposed once the activity is destroyed.
 */
package consentheaderandpip

import com.sky.sport.di.baseUrl
import com.sky.sport.group.MainActivity
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.interfaces.cmp.ConsentPadding
import com.sourcepoint.cmplibrary.creation.StandInSpConsentLib
import com.sun.net.httpserver.HttpServer
import shell.serveVideoScreenConfig
import shell.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** The consent library the start loads for MainActivity is disposed when that activity is destroyed. */
@RunWith(RobolectricTestRunner::class)
class ConsentDisposedTest {
    /**
     * Port 0 lets the OS choose a free port, which is read back through server.address when the
     * base URL is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun theConsentLibraryGoesWithItsActivity() {
        server.serveVideoScreenConfig()
        server.start()
        // The baseUrl definition points the app's config fetch at this server before the activity
        // is built.
        loadKoinModules(module { single(baseUrl) { "http://127.0.0.1:${server.address.port}/config" } })
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waiting for "Video" on screen makes sure the config has loaded before the prompt is
        // made.
        waitFor(controller.get(), "Video")
        GlobalContext.get().get<CmpManager>().cmpPrompt(false) { ConsentPadding(0, 0, 0, 0) }
        val library = StandInSpConsentLib.created.last()
        assertTrue(library.activity === controller.get() && !library.disposed)
        // The activity goes through pause and stop before destroy, the order the lifecycle runs
        // in.
        controller.pause().stop().destroy()
        assertTrue(library.disposed)
    }
}
