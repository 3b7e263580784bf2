/*
 * Registers a recording NavigateAdapter in Koin, runs the Airship web-link action with a URL, an
 * empty string and a number, and checks what it navigates to and what it returns.
 */
package com.sky.sport.notifications

import com.sky.sport.interfaces.navigation.NavigateAdapter
import com.urbanairship.actions.ActionArguments
import com.urbanairship.actions.ActionValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

@RunWith(RobolectricTestRunner::class)
class AirshipWebLinkActionTest {
    @After fun stop() = stopKoin()

    @Test fun pushWebLinkOpensItsUrlAndEmptyValueIsRefused() {
        val opened = mutableListOf<String>()
        // Clears any Koin context still running so the startKoin below does not fail.
        stopKoin()
        startKoin {
            modules(module { single<NavigateAdapter> { object : NavigateAdapter { override fun navigateToUrl(url: String) { opened += url } } } })
        }
        val action = AirshipWebLinkAction()

        val result = action.run(ActionArguments(0, ActionValue("https://example.com/news/1")))
        assertEquals(listOf("https://example.com/news/1"), opened)
        // The action's result carries back the URL it opened.
        assertEquals("https://example.com/news/1", result.value.getString(""))

        assertFalse(action.acceptsArguments(ActionArguments(0, ActionValue(""))))
        // A non-string value gives a result with no string, and opened keeps its single entry, so
        // nothing was navigated for it.
        assertNull(action.run(ActionArguments(0, ActionValue(42))).value.getString(null))
        assertEquals(1, opened.size)
    }
}
