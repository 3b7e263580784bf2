/*
 * Routes WebView requests through WebViewNavigationPolicy, checks that the running application
 * binds the system TimeProvider in Koin, and formats a fixed instant in London time.
 */
package dataservices

import android.net.Uri
import android.webkit.WebResourceRequest
import com.sky.sport.commonui.domain.MockTimeProvider
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import web.Allowed
import web.Blocked
import web.LoginRedirectUri
import web.WebViewNavigationPolicy

@RunWith(RobolectricTestRunner::class)
class WebPolicyAndTimeTest {
    @After fun stop() { stopKoin() }

    /**
     * Builds a main-frame GET request with no gesture, so only the url differs between cases.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test fun urlsAreRouted() {
        val policy = WebViewNavigationPolicy("https://login.example.com/start", listOf("example.org"))
        val redirect = "https://login.example.com/done?code=1"
        assertEquals(LoginRedirectUri(Uri.parse(redirect)), policy.decide(request(redirect), false))
        assertEquals(Allowed, policy.decide(request("https://news.example.org/a"), false))
        // A host that merely ends with the allowed domain's text, with no dot before it, is
        // Blocked, while a true subdomain above is Allowed.
        assertEquals(Blocked, policy.decide(request("https://badexample.org/a"), false))
        // With the second argument true, a host outside the allowed list is Allowed as well.
        assertEquals(Allowed, policy.decide(request("https://other.example.net/"), true))
        // Without a base url (a web route with no config) links still go to the domain checks.
        assertEquals(Allowed, WebViewNavigationPolicy(null, listOf("example.org")).decide(request("https://news.example.org/a"), false))
    }

    @Test fun startBindsTheSystemClock() {
        // GlobalContext.get() throws when Koin is not started, so this test depends on the
        // application having started Koin before it runs.
        val provider = org.koin.core.context.GlobalContext.get().get<com.sky.sport.common.data.TimeProvider>()
        assertEquals(com.sky.sport.commonui.domain.SystemTimeProvider::class, provider::class)
    }

    @Test fun londonTimeFollowsSummerTime() {
        val provider = MockTimeProvider(Instant.parse("2024-07-01T12:00:00Z"))
        // The instant falls in British Summer Time, one hour ahead of UTC, so 12:00 UTC formats as
        // 13:00.
        assertEquals("13:00", provider.formatterTimeZone("HH:mm", provider.now.toEpochMilliseconds()))
    }
}
