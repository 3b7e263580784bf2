package consentroutes

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.navigation6.AnalyticsTracker
import com.sourcepoint.cmplibrary.creation.StandInSpConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sun.net.httpserver.HttpServer
import shell.layOut
import shell.serveConfig
import shell.serveJson
import shell.startMain
import shell.waitUntil
import composeui.click
import composeui.texts
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * From the start with a served config and no stored consent: the consent message is loaded once the
 * config is in, a tile's web page passes on the stored consent, and the privacy options entry opens
 * the config's privacy manager, whose view is shown until the library finishes and then leaves the page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConsentRoutesTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun startPromptWebPageConsentAndPrivacyManagerReachTheLibrary() {
        val base = "http://127.0.0.1:${server.address.port}"
        server.serveJson("/news") { 200 to """{"components":[{"type":"tile","title":"Match report","link":{"type":"webview","url":"https://example.com/match"}}]}""" }
        val theme = """{"backgroundColor":{"type":"solid","color":"#FFFFFF"},"icon":{"activeColor":"#111111","inactiveColor":"#999999"},
            "text":{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}}"""
        val top = """{"backgroundColor":{"type":"solid","color":"#FFFFFF"},"lineColor":"#CCCCCC"}"""
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$theme,"dark":$theme},"items":[
            {"text":"News","icon":"home","header":{"type":"logo"},"content":{"type":"screen","url":"$base/news"}},
            {"text":"More","icon":"home","header":{"type":"logo"},"content":{"type":"menu","theme":{"light":$top,"dark":$top},"items":[{"header":"Settings",
              "items":[{"type":"system","action":"privacy_options","label":"Privacy"}]}]}}]}""")
        val before = StandInSpConsentLib.created.size
        val activity = startMain(server)

        // The start's prompt reaches the library once the config has loaded.
        assertTrue(waitUntil { StandInSpConsentLib.created.size > before })
        val start = StandInSpConsentLib.created.last()
        // (The start asks with userRequested = true, as LifecycleStartEffectAction does.)
        assertEquals(listOf("pm" to CampaignType.GDPR), start.privacyManagersLoaded)
        val consents = SPConsents()
        start.spClient.onSpFinished(consents)

        // A tile's web page: its url asks to pass consent on, the stored consent preloaded.
        assertTrue(waitUntil { layOut(activity.window.decorView); "Match report" in texts(activity) })
        click(activity, "Match report")
        assertTrue(waitUntil { webViews(activity.window.decorView).isNotEmpty() })
        val page = webViews(activity.window.decorView).single()
        assertEquals("https://example.com/match?_sp_pass_consent=true", shadowOf(page).lastLoadedUrl)
        assertSame(consents, page.tag)
        activity.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }

        // Privacy options: the config's privacy manager; its view shows until the library finishes.
        val navigator = GlobalContext.get().get<AnalyticsTracker>()
        click(activity, "More")
        assertTrue(waitUntil { "Privacy" in texts(activity) })
        val menu = navigator.currentRoute
        click(activity, "Privacy")
        assertTrue(waitUntil { StandInSpConsentLib.created.last() !== start })
        val pm = StandInSpConsentLib.created.last()
        assertEquals(listOf("pm" to CampaignType.GDPR), pm.privacyManagersLoaded)
        val view = View(activity)
        activity.runOnUiThread { pm.spClient.onUIReady(view) }
        assertEquals(listOf(view), pm.shownViews)
        activity.runOnUiThread { pm.spClient.onUIFinished(view) }
        assertTrue(waitUntil { navigator.currentRoute == menu })
        assertEquals(emptyList<View>(), pm.shownViews)
    }
}
