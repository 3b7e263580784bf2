package consentandpush

import analytics.Analytics
import app.config.analyticsStubModule
import app.config.serviceModule
import consent.noop.NoOpConsentApi
import consent.noop.NoOpConsentClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The no-op consent clients of app.config.ServiceDefinitions, on the start's graph: serviceModule's
 * consent API stays off whatever it is told, and both it and analyticsStubModule's consent client
 * hand out the shared empty analytics and track nothing.
 */
@RunWith(RobolectricTestRunner::class)
class NoOpConsentTest {
    @After fun stop() { stopKoin() }

    @Test fun theServiceModulesConsentClientsStayOffAndHandOutEmptyAnalytics() = runBlocking {
        loadKoinModules(serviceModule)
        val api = GlobalContext.get().get<NoOpConsentApi>()
        api.initialize()
        api.enable()
        assertFalse(api.isEnabled())
        val analytics = api.createAnalytics("user", "group", "local", "page", "pageGroup", "pageLocal")
        assertSame(Analytics.EMPTY, analytics)
        api.trackPageView(analytics, "page")

        loadKoinModules(analyticsStubModule)
        val client = GlobalContext.get().get<NoOpConsentClient>()
        client.updateAnalytics(null)
        assertSame(Analytics.EMPTY, client.createAnalytics(null, "group", "local", null, "pageGroup", "pageLocal"))
    }
}
