/*
 * Two tests share one local server and both reuse DeepLinkRouterTest's config text. The first test
 * rewrites that config, serves a tile and an advert, and turns adverts on in shared preferences.
 * It then checks the banner, the Firebase screen view and the loaded video item, in that order.
 * The second replaces StreamingDependencies in Koin with one whose HTTP client answers with a
 * fixed geo reply, then waits for the session's country.
 */
package playerroutes

import ads.AdCache
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.sun.net.httpserver.HttpServer
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import shell.DeepLinkRouterTest
import shell.layOut
import shell.serveConfig
import shell.serveJson
import shell.startMain
import shell.waitUntil
import composeui.click
import composeui.nodes
import composeui.texts
import app.config2.ConfigRepository
import app.config2.StreamingDependencies
import app.config2.StreamingSession
import dataservices.mockClient
import dataservices.reply
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress

/**
 * From the start over a served config whose one bottom item is a screen of a video tile and an advert tile:
 * the bottom item's page view reaches the Firebase tracker, the advert tile is GoogleMobileAds' BannerAdView
 * and the video tile's player has loaded its item; the start looks the streaming session's country up.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartPartsTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    /**
     * Depth-first flattening of the view tree, root included; find takes the first view of the
     * requested type from it, or null.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private inline fun <reified T : View> find(view: View): T? = views(view).filterIsInstance<T>().firstOrNull()

    /**
     * Collects the texts and content descriptions of the node and all its descendants, so a tile's
     * title is found even when a child node holds it.
     */
    private fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.children.flatMap { texts(it) }

    @Test fun theStartsScreenTracksItsPageShowsItsAdvertAndPlaysItsVideo() {
        val base = "http://127.0.0.1:${server.address.port}"
        // The first replace points the screen URL at this server and appends an analytics block
        // for the page view. The second, matching across lines, drops everything from the Home
        // item up to the Video item's text, which leaves Video as the bottom item.
        server.serveConfig(DeepLinkRouterTest().config.replace(""""url":"/video"}""", """"url":"$base/screens/video"},
            "analytics":{"contentType":"screen","local":{"pageName":"video","contentTitle":"Video"}}""")
            .replace(Regex("""\{"text":"Home".*?"text":"Video""", RegexOption.DOT_MATCHES_ALL), """{"text":"Video"""))
        server.serveJson("/screens/video") {
            200 to """{"components":[
              {"type":"tile","title":"Goal of the month","link":{"type":"video","videoId":"v1","url":"$base/videos/v1"}},
              {"type":"advertisement","title":"Advert banner","adUnit":"/1/video"}]}"""
        }
        val context = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the flag is stored before the activity starts. The file
        // name is the platform's default shared-preferences name for this package.
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("GoogleAdvertise", true).commit()
        val activity = startMain(server)
        val root = activity.window.decorView
        assertTrue(texts(activity).toString(), waitUntil { layOut(root); "Advert banner" in texts(activity) })
        // The adaptive banner (capped at 100 high) goes to the start's view cache once the SDK reports it loaded.
        val banner = find<AdView>(root)
        assertEquals(listOf("/1/video", "100"), listOf(banner?.adUnitId, banner?.adSize?.height.toString()))
        // The test fires the banner's loaded callback itself instead of waiting for an ad to load.
        banner!!.adListener!!.onAdLoaded()
        assertTrue(GlobalContext.get().get<AdCache>().getGoogleAdViewCache().containsValue(banner))

        click(activity, "Video")
        // The wait re-checks this same list, so the logged events are expected to be added to it
        // as they happen.
        val views = Firebase.analytics.loggedEvents
        assertTrue(views.toString(), waitUntil { views.any { it.first == FirebaseAnalytics.Event.SCREEN_VIEW } })
        // The last logged event is taken to be the screen view from the Video tap, so its screen
        // name should be the pageName the rewritten config added.
        assertEquals("video", views.last().second?.getString(FirebaseAnalytics.Param.SCREEN_NAME))

        layOut(root)
        nodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).any { "Goal of the month" in it }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(waitUntil { layOut(root); find<SkyBrightcoveVideoView>(root) != null })
        val item = find<SkyBrightcoveVideoView>(root)!!.currentItem
        // The item the view got for the tile's videoId v1 must ask for authenticated HLS playback
        // and carry v1 as its token id.
        assertEquals(PlaybackType.HLS_PLAYBACK_WITH_AUTHENTICATION, item.playbackType)
        assertEquals("v1", item.videoAuthRequestParams?.videoTokenId)
    }

    @Test fun theStartLooksTheStreamingSessionsCountryUp() {
        server.serveConfig(DeepLinkRouterTest().config)
        val geo = """{"geoip":{"country-code":"GB"},"timestamp":{"iso":"2024-01-01T00:00:00Z","timezone":"UTC","epoch":"1704067200"}}"""
        val offers = object : OfferRepository {
            override fun isEnabled() = true
            override val isInternetConnected = true
        }
        startMain(server) {
            // Dispatchers.Unconfined runs the lookup's coroutine on the calling thread until it
            // first suspends; the mock client answers with the geo reply that carries country code
            // GB.
            single { StreamingDependencies(ConfigRepository(KtorRequestClient(mockClient { reply(geo) }), Json, emptyList()), Dispatchers.Unconfined, offers) }
        }
        val session = GlobalContext.get().get<StreamingSession>()
        // geoCountry is passed as the failure message, so a wrong or missing country is printed.
        assertTrue(session.geoCountry, waitUntil { session.geoCountry == "GB" })
    }
}
