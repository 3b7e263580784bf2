/*
 * Checks the StreamingSession that the started graph builds. It is the same object that is served
 * as LoginErrorHandler. Its app info is made from the package's own name and version, and its
 * request settings carry an empty user id and a fixed geo country.
 */
package koingraph

import app.config2.StreamingSession
import app.player.flow.AppBuild
import app.player.flow.AppInfo
import app.player.flow.Provider
import login.LoginErrorHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start's streaming session is built from the app's build constants and its logged-out session. */
@RunWith(RobolectricTestRunner::class)
class StreamingSessionGraphTest {
    @After fun stop() { stopKoin() }

    @Test fun theSessionDescribesTheAppAndTheRequest() {
        val koin = GlobalContext.get()
        val session = koin.get<StreamingSession>()
        assertSame(session, koin.get<LoginErrorHandler>())
        val context = RuntimeEnvironment.getApplication()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // The expected version code is the long version code narrowed to Int and then printed. A
        // missing version name becomes an empty string.
        assertEquals(
            AppInfo("SKY", "GB", AppBuild(context.packageName, info.versionName ?: "", "gbProd", info.longVersionCode.toInt().toString())),
            session.buildAppInfo(),
        )
        val request = session.settings
        assertEquals(Provider.SKY, request.provider)
        assertEquals("", request.userId)
        assertEquals("ZZ", request.geoCountry)
    }
}
