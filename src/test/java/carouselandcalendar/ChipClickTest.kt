/*
 * Checks ImpressionAction for a bottom-nav chip against a recording AnalyticsManager fake.
 * createAnalytics calls are stored in built and save calls in saved, so each test reads exactly
 * what the action asked the manager to do. The action gets a CoroutineScope on
 * Dispatchers.Unconfined, and none of the fake's methods suspend, so any work started in that
 * scope runs inline and the lists are filled by the time invoke returns.
 */
package carouselandcalendar

import analytics.Analytics
import analytics.AnalyticsSub
import app.home.ImpressionAction
import app.navigation4.ChipNavItem
import app.navigation4.NavigationHeader
import app.navigation4.ScreenLink
import com.sky.sport.common.domain.navigation.NavigationHeaderType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import reporting.AnalyticsManager

/**
 * A bottom-nav chip click: its analytics are built from the chip's group and local names and saved
 * under "Navbottom|<second part of the link tracking>|<chip text>|SportApp:<screen name>".
 */
class ChipClickTest {
    private val saved = mutableListOf<Pair<Analytics, String>>()
    private val built = mutableListOf<List<String?>>()
    private val manager = object : AnalyticsManager {
        override suspend fun trackAction(analytics: Analytics, clickId: String, isRecommendedCarousel: Boolean) {}
        override suspend fun trackEvent(analytics: Analytics, eventName: String, eventParam: String) {}
        override suspend fun save(analytics: Analytics, clickTracking: String) { saved += analytics to clickTracking }
        override fun createAnalytics(
            user: String?, hierarchy2Group: String, hierarchy2Local: String,
            pageName: String?, pageNameGroup: String, pageNameLocal: String,
        ): Analytics {
            built += listOf(user, hierarchy2Group, hierarchy2Local, pageName, pageNameGroup, pageNameLocal)
            // The returned Analytics is tagged with customerId "built" so the save assertion can
            // tell it apart from the chip's own analytics.
            return Analytics(customerId = "built")
        }
    }

    /**
     * Only linkTracking varies. The group and local subs supply the hierarchy2 and pageName values
     * the first test expects.
     */
    private fun chip(linkTracking: String) = ChipNavItem(
        text = "Football",
        header = NavigationHeader(NavigationHeaderType.Text, "Football"),
        content = ScreenLink("http://127.0.0.1/football"),
        analytics = Analytics(
            group = AnalyticsSub(hierarchy2 = "sport", pageName = "sport:home", linkTracking = linkTracking),
            local = AnalyticsSub(hierarchy2 = "football", pageName = "football:home"),
        ),
    )

    @Test fun chipClickIsSavedUnderItsBottomNavTrackingAndCallsBack() {
        val called = mutableListOf<Boolean>()
        ImpressionAction(CoroutineScope(Dispatchers.Unconfined), manager, chip("nav|news|x"), "Home") { shown: Boolean -> called += shown }
            .invoke()
        // Expected arguments in order: user "SportApp", hierarchy2 from group then local, an empty
        // pageName, then the group and local page names.
        assertEquals(listOf(listOf("SportApp", "sport", "football", "", "sport:home", "football:home")), built)
        // "nav|news|x" split on "|" gives "news" as its second part. With the chip text "Football"
        // and screen name "Home", that builds "Navbottom|news|Football|SportApp:Home".
        assertEquals(listOf(Analytics(customerId = "built") to "Navbottom|news|Football|SportApp:Home"), saved)
        assertEquals(listOf(true), called)
    }

    /**
     * "nav" has no second part after splitting, so reading it throws IndexOutOfBoundsException
     * before anything is saved.
     */
    @Test fun linkTrackingWithoutASecondPartFails() {
        val failure = runCatching {
            ImpressionAction(CoroutineScope(Dispatchers.Unconfined), manager, chip("nav"), "Home") { _: Boolean -> }.invoke()
        }.exceptionOrNull()
        // failure?.javaClass is null when nothing was thrown, and that fails the equality.
        assertEquals(IndexOutOfBoundsException::class.java, failure?.javaClass)
        assertEquals(emptyList<Pair<Analytics, String>>(), saved)
    }
}
