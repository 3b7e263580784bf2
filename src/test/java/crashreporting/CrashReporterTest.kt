/*
 * Checks that CrashReporter stores its enabled flag under "FirebaseCrashlytics" in the given
 * preferences and mirrors it into Crashlytics collection. It also checks that log and recordError
 * reach the Crashlytics object inside FirebaseWrapper.
 */
package crashreporting

import android.content.Context
import app.firebase.FirebaseWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashReporterTest {
    @After fun stop() { stopKoin() }

    @Test fun enabledFlagGoesToPreferencesAndLogsReachCrashlytics() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("crash-test", Context.MODE_PRIVATE)
        val wrapper = FirebaseWrapper()
        val reporter = CrashReporter(prefs, wrapper)
        // The app's start has already restored collection; switched off here, disable leaves it so.
        wrapper.crashlytics.setCrashlyticsCollectionEnabled(false)

        reporter.disable()
        // Read with a default of true, so a missing key would fail just as a true value would.
        assertFalse(prefs.getBoolean("FirebaseCrashlytics", true))
        assertEquals(false, wrapper.crashlytics.collectionEnabled)

        reporter.restore()
        // Read this time with a default of false, so only a written true passes.
        assertTrue(prefs.getBoolean("FirebaseCrashlytics", false))
        assertEquals(true, wrapper.crashlytics.collectionEnabled)

        val error = IllegalStateException("boom")
        reporter.log("opened home")
        reporter.recordError(error)
        // last() looks only at the newest entry, so anything logged earlier does not affect the
        // check.
        assertEquals("opened home", wrapper.crashlytics.logs.last())
        assertEquals(error, wrapper.crashlytics.recordedExceptions.last())
    }
}
