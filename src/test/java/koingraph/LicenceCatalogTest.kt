package koingraph

import app.setup.LambdaDispatcher
import connectivity.ConnectivityResult
import librarycatalog.LibraryCatalog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * app/setup/LambdaDispatcher's licence-list loader (id 13) over the app's own
 * res/raw/aboutlibraries.json, its offline check (5), its object-member text (4) and its logged
 * header filter (the else branch).
 */
@RunWith(RobolectricTestRunner::class)
class LicenceCatalogTest {
    // The app (App) starts Koin for each test.
    @After fun stop() { stopKoin() }

    @Test fun theLicenceListLoadsItsLibrariesSortedByNameWithTheirLicences() {
        val catalog = LambdaDispatcher(13).invoke(RuntimeEnvironment.getApplication()) as LibraryCatalog
        assertEquals(listOf("Koin", "kotlinx.serialization"), catalog.libraries.map { it.name })
        assertEquals(listOf("Apache-2.0"), catalog.licenses.map { it.id })
        // Each library's licence ids resolve to the licences read from the same file.
        assertTrue(catalog.libraries.all { library -> library.licenses == catalog.licenses })
    }

    @Test fun onlyAMessageNamingNoInternetConnectionCountsAsOffline() {
        assertEquals(ConnectivityResult(true), LambdaDispatcher(5).invoke(Exception("Error: no INTERNET connection")))
        assertEquals(ConnectivityResult(false), LambdaDispatcher(5).invoke(Exception("timeout")))
        assertEquals(ConnectivityResult(false), LambdaDispatcher(5).invoke(Exception()))
    }

    @Test fun anObjectMemberIsWrittenAsItsQuotedKeyAndValue() {
        val member = mapOf("a\"b" to kotlinx.serialization.json.JsonPrimitive(1)).entries.first()
        assertEquals("\"a\\\"b\":1", LambdaDispatcher(4).invoke(member))
    }

    @Test fun theLoggerMasksOnlyTheExactAuthHeaders() {
        assertTrue(LambdaDispatcher(29).invoke("Authorization") as Boolean)
        assertTrue(LambdaDispatcher(29).invoke("X-Api-Key") as Boolean)
        assertFalse(LambdaDispatcher(29).invoke("authorization") as Boolean)
    }
}
