/*
 * Calls AppUtils.handleNavigationEvent with a navigator that records routes instead of moving and
 * a tracking callback that counts its calls. A web event must reach the typed navigate as a
 * WebDestination without tracking. An external URL is encoded into the {url} slot of
 * UrlTemplates.externalUrl, tracked once and sent as a string route. An empty template leads
 * nowhere.
 */
package sharedhelpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavOptions
import app.navigation6.AnalyticsTracker
import app.navigation6.TestNavigationHost
import app.util.AppUtils
import com.sky.sport.group.destinations.domain.WebDestination
import config.UrlTemplates
import navigation.ExternalUrlEvent
import navigation.NavigationEvent
import navigation.WebEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** AppUtils.handleNavigationEvent: where each navigation event leads and when it is tracked. */
@RunWith(RobolectricTestRunner::class)
class NavigationEventHandlerTest {
    /**
     * Typed and string routes are kept in separate lists, so each test shows which navigate
     * overload was used.
     */
    private val typedRoutes = mutableListOf<Any>()
    private val stringRoutes = mutableListOf<Pair<String, LifecycleOwner?>>()
    private var tracked = 0

    /**
     * Every member not overridden here is delegated to TestNavigationHost.
     */
    private val navigator = object : AnalyticsTracker by TestNavigationHost() {
        override fun navigate(route: Any) { typedRoutes += route }
        override fun navigateToRoute(
            route: String, launchSingleTop: NavOptions?, setWelvaZoContentIfNecessary: () -> Unit,
            isFordeNavigate: Boolean, owner: LifecycleOwner?,
        ) { stringRoutes += route to owner }
    }
    private val owner = object : LifecycleOwner {
        // createUnsafe builds a registry without main-thread checks. Only its identity matters
        // here, since the test checks it is handed on.
        override val lifecycle: Lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    @After fun reset() {
        // externalUrl is shared global state. Resetting it to the plain "{url}" template keeps one
        // test's value out of the next.
        UrlTemplates.externalUrl.value = "{url}"
        stopKoin()
    }

    private fun handle(event: NavigationEvent) =
        AppUtils.handleNavigationEvent(event, navigator, owner) { tracked++ }

    @Test fun aWebEventOpensTheWebDestinationUntracked() {
        handle(WebEvent("https://example.com/page"))

        assertEquals(listOf<Any>(WebDestination("https://example.com/page")), typedRoutes)
        assertEquals(0, tracked)
    }

    @Test fun anExternalUrlGoesThroughTheTemplateEncodedAndIsTrackedFirst() {
        UrlTemplates.externalUrl.value = "https://out.example.com/?target={url}"
        handle(ExternalUrlEvent("https://example.com/a?b=c&d=e"))

        assertEquals(1, tracked)
        // The source URL is percent-encoded as it goes into the slot, so "?" becomes %3F, "="
        // becomes %3D and "&" becomes %26.
        val expectedUrl = "https://out.example.com/?target=https%3A%2F%2Fexample.com%2Fa%3Fb%3Dc%26d%3De"
        // The whole resolved URL is encoded once more as the route's argument after the
        // WebLinkDestination class name, and the lifecycle owner is passed along with it.
        assertEquals(
            listOf("com.sky.sport.group.destinations.domain.WebLinkDestination/" + android.net.Uri.encode(expectedUrl) to owner),
            stringRoutes.map { it.first to it.second },
        )
    }

    @Test fun anEmptyResolvedUrlIsNeitherTrackedNorOpened() {
        // An empty template resolves to an empty URL, and handling must then stop before both
        // tracking and navigation.
        UrlTemplates.externalUrl.value = ""
        handle(ExternalUrlEvent("https://example.com"))

        assertEquals(0, tracked)
        assertEquals(emptyList<Any>(), stringRoutes + typedRoutes)
    }
}
