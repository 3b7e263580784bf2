/*
 * Runs DualModeFunction0 with a Koin graph holding one ButtonState and a TestNavigationHost. It
 * then checks that the given LayoutBounds end up on that same ButtonState and that ScreenTracking
 * logged the peldaLioEntity screen with the scheme passed in.
 */
package app.tallalor

import app.navigation6.AnalyticsTracker
import app.navigation6.TestNavigationHost
import app.theme2.ColorScheme
import buttonstate.ButtonState
import layout.LayoutBounds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import screentracking.ScreenTracking
import screentracking.TrackedScreen
import java.lang.reflect.Proxy

/** The explicit-preferences store callback keeps the bounds on the shared ButtonState and records the peldaLio screen. */
class StorePreferencesCallbackTest {
    @After fun stop() { stopKoin() }

    @Test fun storesTheBoundsAndTracksTheScreen() {
        val buttonState = ButtonState()
        startKoin { modules(module { single { buttonState }; single<AnalyticsTracker> { TestNavigationHost() } }) }
        // A proxy ColorScheme whose equals compares by identity and whose hashCode is fixed, so
        // the TrackedScreen comparison holds only for this instance; every other call returns
        // null.
        val scheme = Proxy.newProxyInstance(ColorScheme::class.java.classLoader, arrayOf(ColorScheme::class.java)) { proxy, method, args ->
            when (method.name) { "equals" -> proxy === args[0]; "hashCode" -> 7; else -> null }
        } as ColorScheme
        // ScreenTracking.tracked is a global list, so it is emptied first, leaving only this
        // call's record.
        ScreenTracking.tracked.clear()

        DualModeFunction0(LayoutBounds("football", 3), scheme, 1).invoke()

        assertEquals(LayoutBounds("football", 3), buttonState.layoutBounds)
        assertEquals(listOf(TrackedScreen("peldaLioEntity", scheme)), ScreenTracking.tracked)
    }
}
