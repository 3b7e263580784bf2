/*
 * Tests NavigationCacheUpdater against ConfigRepository's appConfig state. The updater runs in a
 * coroutine and observes each ConfigState pushed into appConfig. A Success whose config has a
 * bottom nav fills navigationStore with one header per tab and per menu item, keyed by tab label,
 * URL, webview path or system action. A failure clears cacheKey, and while the offer repository is
 * disabled nothing is registered. The test config is decoded from JSON through RemoteConfigService
 * and then given a hand-built bottom nav.
 */
package dataservices

import app.config.remote.ConfigRepository
import app.config.remote.NavigationCacheUpdater
import app.config.remote.RemoteConfigService
import app.navigation4.BottomNavItem
import app.navigation4.BottomNavTheme
import app.navigation4.BottomNavThemes
import app.navigation4.DeepLinkLink
import app.navigation4.ExternalWebview
import app.navigation4.Icon
import app.navigation4.Menu
import app.navigation4.MenuItem
import app.navigation4.NavigationHeader
import app.navigation4.NavigationHeaderType
import app.navigation4.SystemAction
import app.navigation4.SystemNavigationItem
import app.navigation4.Text
import com.sky.sport.common.domain.navigation.TopNavTheme
import com.sky.sport.common.domain.navigation.TopNavThemes
import com.sky.sport.config.AppConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import navigation.BottomNav
import navigation.NavigationKeys
import network.KtorRequestClient
import offers.OfferRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import sport.common.domain.ConfigState
import sport.common.domain.SolidBackgroundColor
import sport.common.result.Success

/** The loaded config's bottom nav fills the navigation header cache; a failed load clears its key. */
class NavigationCacheTest {
    /**
     * Mutable so a test can switch the offer repository off before building the repository.
     */
    private var enabled = true
    private val offers = object : OfferRepository {
        override fun isEnabled() = enabled
        override val isInternetConnected = true
    }
    /**
     * Lenient settings so the minimal configJson decodes into AppConfig.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    /**
     * Minimal body; its navigation is replaced in config(), so that section's contents never reach
     * the cache.
     */
    private val configJson = """
        {"allowedWebviewLinkDomains":[],
         "navigation":{"type":"forceUpgrade","title":{"text":"t"},"body":{"text":"b"},"actions":[]},
         "consentManagement":{"sourcepoint":{"accountId":1,"privacyManagerId":"pm","propertyId":2,"siteName":"example.com"}},
         "openTelemetry":{},"segmentedNotifications":{},
         "airship":{"appKey":"k","appSecret":"s","inProduction":true}}
    """

    /** The app config as the remote config service decodes it, with a bottom nav of one menu tab. */
    private fun config(): AppConfig {
        val service = RemoteConfigService(KtorRequestClient(mockClient { reply(configJson) }), json, emptyList())
        // The Success cast throws if decoding failed, which stops the test at setup.
        val decoded = runBlocking { (service.configContent("http://127.0.0.1/config") as Success).data as AppConfig }
        val colour = SolidBackgroundColor("#000000")
        val tabTheme = BottomNavTheme(colour, Icon("#fff", "#999"), Text("#fff", "#999", "bold", "regular"))
        // The menu holds one item of each link kind, including a SystemNavigationItem without an
        // action.
        val menu = Menu(
            items = listOf(MenuItem("More", listOf(
                ExternalWebview("https://example.com/help", "Help"),
                DeepLinkLink("help", "Help in app"),
                SystemNavigationItem(action = SystemAction.NotificationSettings, label = "Notifications"),
                SystemNavigationItem(label = "No action"),
            ))),
            theme = TopNavThemes(TopNavTheme(colour), TopNavTheme(colour)),
        )
        val tab = BottomNavItem("More", "more", NavigationHeader(NavigationHeaderType.Text, "More"), menu)
        // copy replaces only navigation and keeps everything else as decoded.
        return decoded.copy(navigation = BottomNav(BottomNavThemes(tabTheme, tabTheme), listOf(tab)))
    }

    /**
     * Starts the updater and yields so it begins collecting. Each state is then set with a yield
     * after it, so the single-threaded runBlocking lets the updater handle that state before the
     * next one overwrites it. The job is cancelled at the end so runBlocking does not wait on it.
     */
    private fun run(repository: ConfigRepository, vararg states: ConfigState<*>) = runBlocking {
        val job = launch { NavigationCacheUpdater(repository)() }
        yield()
        for (state in states) { repository.appConfig.value = state; yield() }
        job.cancel()
    }

    @Test fun aLoadedBottomNavRegistersAHeaderPerTabAndMenuItem() {
        val repository = ConfigRepository(RemoteConfigService(KtorRequestClient(mockClient { reply("{}") }), json, emptyList()), offers)
        run(repository, ConfigState.Success(config()))
        // Only the header text of each entry is compared.
        val text = repository.navigationStore.mapValues { it.value.text }
        // The ExternalWebview is keyed by its URL, the DeepLinkLink by "webview/" plus its id, the
        // system item by its action's enum name, and the action-less item by the empty string.
        assertEquals(mapOf(
            "More" to "More",
            "https://example.com/help" to "Help",
            "webview/help" to "Help in app",
            SystemAction.NotificationSettings.name to "Notifications",
            "" to "No action",
        ), text)
        // No segmented-notifications entry is registered from this config.
        assertTrue(NavigationKeys.SEGMENTED_KEY !in text)
    }

    @Test fun aFailedLoadClearsTheCacheKeyAndTheSwitchOffRegistersNothing() {
        // Set before the repository is built, so the whole run sees the feature as off.
        enabled = false
        val repository = ConfigRepository(RemoteConfigService(KtorRequestClient(mockClient { reply("{}") }), json, emptyList()), offers)
        // A prior key that the failed load must clear.
        repository.cacheKey.value = "v1"
        // The Success comes first but registers nothing while disabled; the Error that follows is
        // what clears cacheKey.
        run(repository, ConfigState.Success(config()), ConfigState.Error("down"))
        assertNull(repository.cacheKey.value)
        assertTrue(repository.navigationStore.isEmpty())
    }
}
