/*
 * Loads serviceModule on top of the globally started graph with loadKoinModules and checks two of
 * its definitions. The first is the analytics tracker, which sets up MobileCore once enabled. The
 * second is SecurePreferences, which needs the AndroidKeyStore that the test JVM lacks.
 * MobileCore.reset clears the SDK's state before stopKoin after each test.
 */
package koingraph

import app.config.serviceModule
import app.logging.ErrorLogger
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.MobileCore
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsTracker
import com.sky.sport.di.adobeAnalyticsApiKey
import com.sky.sport.di.isDebug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import secureprefs.SecurePreferences
import java.security.GeneralSecurityException

/**
 * app.config.ServiceDefinitions' serviceModule on the start's graph (App): its analytics region
 * and its secure sign-in preferences.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceDefinitionsTest {
    @After fun stop() { MobileCore.reset(); stopKoin() }

    @Test fun theTrackerIsTheAnalyticsContractAndStartsTheSdkWithTheBoundKeyAndDebugFlag() {
        // The isDebug and adobeAnalyticsApiKey values are bound in the same call as serviceModule,
        // so the tracker's definition resolves them from there.
        loadKoinModules(listOf(module { single(isDebug) { true }; single(adobeAnalyticsApiKey) { "launch-7" } }, serviceModule))
        val koin = GlobalContext.get()
        val tracker = koin.get<AdobeAnalyticsTracker>()
        // (The start's graph made its own contract before this module was loaded over it.)
        assertTrue(koin.get<AnalyticsTrackerContract>() is AdobeAnalyticsTracker)

        // MobileCore's app id and extensions are checked only after enable, against the bound key
        // and the Assurance extension.
        tracker.enable()
        assertTrue(tracker.isEnabled())
        assertEquals("launch-7", MobileCore.appId)
        assertTrue(MobileCore.registeredExtensions.contains(Assurance.EXTENSION))
    }

    @Test fun withoutAKeyStoreTheSecurePreferencesLogTheFailureOnceAndFail() {
        val logged = mutableListOf<Throwable>()
        val logger = object : ErrorLogger {
            override fun log(msg: String) = Unit
            override fun recordError(throwable: Throwable) { logged += throwable }
            override fun enable() = Unit
            override fun disable() = Unit
            override fun restore() = Unit
            override val isEnabled = true
        }
        // The fake logger is listed after serviceModule, so its ErrorLogger binding is the one
        // resolved and it receives the failure.
        loadKoinModules(listOf(serviceModule, module { single<ErrorLogger> { logger } }))
        // Resolution must throw; any Exception is accepted, because the assertion below checks the
        // logged cause instead.
        try {
            GlobalContext.get().get<SecurePreferences>()
            fail("the JVM has no AndroidKeyStore")
        } catch (expected: Exception) {
            // The cleanup before the retry needs the key store too, so the failure propagates.
        }
        // single() requires exactly one logged throwable, and it must be a
        // GeneralSecurityException.
        assertTrue(logged.single() is GeneralSecurityException)
    }
}
