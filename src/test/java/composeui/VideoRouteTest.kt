/*
 * Runs the video route end to end. Real token storage holds an access token, and a fresh Koin
 * context supplies a PlaybackRequestBuilder and a BooleanStateGate. A NavHost starts at a
 * VideoDestination whose screen is ComposableScreen. The test reads the PlaybackItem set as the
 * tag on the player view in the window and checks its authentication type and request fields. It
 * then clicks the close control through semantics and checks that the back callback ran once and
 * that the gate flag went from true to false.
 */
package composeui

import accessibility.AndroidAccessibilityProvider
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth.token.SharedPreferencesTokenStorage
import app.navigation.ComposableScreen
import app.playback4.PlaybackRequestBuilder
import app.routes.VideoDestination
import app.state3.BooleanStateGate
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import consent.ConsentProvider
import login.TokensNotRefreshable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.PlaybackItem

/** The video route: a back-stack entry's VideoDestination opens the full-screen player with a manifest (HLS) request. */
@RunWith(RobolectricTestRunner::class)
class VideoRouteTest {
    @After fun stop() { stopKoin() }

    @Test fun videoRouteOpensTheManifestRequestAndCloseGoesBack() {
        val context = RuntimeEnvironment.getApplication()
        val tokens = SharedPreferencesTokenStorage(context.getSharedPreferences("login", Context.MODE_PRIVATE))
        // A token is saved before the route opens because the request builder is given this
        // storage and the expected playback type is the authenticated one.
        tokens.saveTokens(TokensNotRefreshable("access-token", null))
        val consent = object : ConsentProvider {
            override val options = emptyList<Any>()
            override fun isOptedIn() = true
        }
        val accessibility = AndroidAccessibilityProvider(context.getSystemService(AccessibilityManager::class.java)!!)
        stopKoin() // the test application's own start
        // Koin is started again with only the two singletons this route needs, because startKoin
        // fails while another context is still running.
        startKoin {
            modules(module {
                single { PlaybackRequestBuilder(consent, accessibility, "session-1", "device-1", tokens) }
                single { BooleanStateGate() }
            })
        }
        // The gate comes from the same Koin context as a single, so the test sees the same
        // instance that the screen sets and clears.
        val gate = GlobalContext.get().get<BooleanStateGate>()
        val route = VideoDestination(
            videoId = "clip-9", accountId = "account-9", videoUrl = "clip-9", videoLength = "60", originator = "handle",
            shareUrl = "http://127.0.0.1/share/9", advertisingTag = "", adobeVideoPageName = "page", adobeVideoContentType = "group",
            adobeCustomerGuid = "", allowNonPersonalisedAds = false, authBaseUrl = "http://127.0.0.1:8080", authHeader = "key-9",
            playerDomain = "domain", authEndpoint = "prop",
        )
        // Counts calls to the back callback handed to ComposableScreen; the close click must raise
        // it to exactly 1.
        var backs = 0
        val activity = host {
            val navController = rememberNavController()
            // The route object itself is the start destination, so the
            // composable<VideoDestination> entry receives it through its back-stack entry.
            NavHost(navController, startDestination = route) {
                composable<VideoDestination> { entry -> ComposableScreen({ backs++ }, 2).invoke(null, entry) }
            }
        }
        // The gate is already true once the screen has composed, before any interaction.
        assertEquals(true, gate.flag.value)
        // The !! throws if no player view is in the tree, and the cast throws if the tag is
        // missing or is not a PlaybackItem.
        val item = findPlayer(activity.window.decorView)!!.tag as PlaybackItem
        assertEquals(PlaybackType.HLS_PLAYBACK_WITH_AUTHENTICATION, item.videoAuthType)
        assertEquals("account-9", item.brightCoveId)
        assertEquals("clip-9", item.videoAuthRequestParams.videoReferenceId)
        assertEquals("http://127.0.0.1:8080/auth/video/manifest", item.videoAuthRequestParams.videoAuthUrl)

        // first throws NoSuchElementException unless some node has both a content description
        // containing Close video and a click action.
        val close = nodes(activity).first {
            "Close video" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // The click action is invoked directly instead of through a touch, and idle() follows
        // before the counts are read.
        close.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(1, backs)
        // Closing clears the gate back to false.
        assertEquals(false, gate.flag.value)
    }

    /**
     * Depth-first search of the view tree that returns the first player view it finds, or null if
     * there is none. Any view that is neither the player nor a group ends its branch.
     */
    private fun findPlayer(view: View): SkyBrightcoveVideoView? = when (view) {
        is SkyBrightcoveVideoView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPlayer(view.getChildAt(it)) }
        else -> null
    }
}
