package webcontent

import app.remote.SourceFactory
import config.DeepLinkConfig
import links.LinkResolver
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import repository.ContentMapper
import repository.ContentRepository
import settings.SettingsController

/** The start (App) loads the web content graph: its mapper reads the Crashlytics settings the start registers. */
@RunWith(RobolectricTestRunner::class)
class WebContentStartTest {
    @After fun stop() { stopKoin() }

    @Test fun theStartsWebContentGraphSharesOneMapperOverTheCrashlyticsSettings() {
        val koin = GlobalContext.get()
        val repository = koin.get<ContentRepository>()
        val mapper = koin.get<ContentMapper>()
        assertSame(mapper, repository.contentLoader.contentMapper)
        assertTrue(mapper.settingsProvider is SettingsController)
        assertSame(mapper, koin.get<LinkResolver>().contentMapper)
        assertSame(koin.get<DeepLinkConfig>(), koin.get<LinkResolver>().deepLinkConfig)
        // The screen grid's source factory, loaded after the web content graph, is the one the repository reads.
        assertSame(koin.get<SourceFactory>(), repository.contentSource)
    }
}
