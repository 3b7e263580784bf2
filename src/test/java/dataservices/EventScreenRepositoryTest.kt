/*
 * Drives EventScreenRepository with a stub EventScreenService that returns a fixed Either, a no-op
 * crash reporter and the IO dispatcher. On a Right, the single emitted Resource is Success with
 * the same screen. As a side effect, each block's detail link is registered as a navigation
 * header, which the test reads back from TopAppBarStateManagerImpl by route and query string. On a
 * Left, the emission is Resource.Error with ErrorType.GenericError.
 */
package dataservices

import app.navigation4.EventListScreen
import app.navigation4.NavigationHeader
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.navigation.NavigationHeaderType
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.presentation.TopAppBarStateManagerImpl
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sports.events.data.EventScreenRepository
import com.sky.sports.events.domain.DataBlocks
import com.sky.sports.events.domain.DataSections
import com.sky.sports.events.domain.EventScreen
import com.sky.sports.events.domain.EventScreenService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import sport.common.domain.BffError

/** Event screens loaded through EventScreenRepository: the competition headers it registers and the error path. */
class EventScreenRepositoryTest {
    /**
     * Accepts every call and keeps nothing, so the error path can report without side effects.
     */
    private val crashReporter = object : CrashReporter {
        override val vendorId = "test"
        override fun isEnabled() = true
        override fun enable() {}
        override fun disable() {}
        override fun initialise() {}
        override fun recordException(throwable: Throwable) {}
        override fun recordLog(msg: String) {}
    }

    /**
     * The stub ignores url and returns answer, so each test fixes the outcome before loading.
     */
    private fun repository(answer: Either<BffError, EventScreen>) = EventScreenRepository(
        object : EventScreenService { override suspend fun eventScreen(url: String) = answer },
        Dispatchers.IO,
        crashReporter,
    )

    @Test fun loadedScreenRegistersTheHeadersOfItsDetailLinks() = runBlocking {
        // The two block kinds hold their detail link in different types, DataBlocks.DetailLink and
        // Component.TallaLor.Footer, and both must lead to a registered header.
        val screen = EventScreen(listOf(DataSections("Saturday", listOf(
            DataBlocks.CompetitionFixtures(
                header = DataBlocks.Header(title = "Cup Fixtures"),
                detailLink = DataBlocks.DetailLink("All fixtures", null,
                    EventListScreen("https://127.0.0.1/events?pageName=sport:football:cup+fixtures&tab=1", "Cup fixtures")),
            ),
            DataBlocks.CompetitionTables(
                header = DataBlocks.Header(title = "League"),
                detailLink = Component.TallaLor.Footer("Full table",
                    EventListScreen("https://127.0.0.1/events?pageName=sport:football:league+table", "League table")),
            ),
        ))))

        // single() requires that loading emits exactly one Resource.
        assertEquals(Resource.Success(screen), repository(screen.right()).loadEventScreen("https://127.0.0.1/screen").single())

        // The lookup uses the dynamic event screen route plus the query part of the
        // EventListScreen URL; the header text is that screen's title "Cup fixtures", not the
        // block header "Cup Fixtures" or the link label "All fixtures".
        assertEquals(NavigationHeader(NavigationHeaderType.Text, "Cup fixtures"),
            TopAppBarStateManagerImpl.findHeaderByRoute("dynamic_event_screen/{url}", false, "pageName=sport:football:cup+fixtures&tab=1"))
        assertEquals(NavigationHeader(NavigationHeaderType.Text, "League table"),
            TopAppBarStateManagerImpl.findHeaderByRoute("dynamic_event_screen/{url}", false, "pageName=sport:football:league+table"))
    }

    @Test fun serviceErrorBecomesGenericError() = runBlocking {
        val answer: Either<BffError, EventScreen> = BffError.ExceptionError("down").left()
        // A Left holding ExceptionError("down") maps to GenericError; the message is not carried
        // into the error.
        assertEquals(Resource.Error(ErrorType.GenericError), repository(answer).loadEventScreen("https://127.0.0.1/screen").single())
    }
}
