/*
 * Composes three screen helpers from app.ui.common and checks what they show and what a click
 * does: the session phase banner, the fullscreen video player and the footer dialog content. The
 * video and markdown-footer tests first call start. It saves a token, builds a playback request
 * builder and starts a Koin module holding the builder, the gate, a tracker and an analytics store
 * that records into savedClicks. The other tests run without that module, and every test ends with
 * stopKoin.
 */
package composeui

import android.app.Activity
import android.content.Context
import android.view.accessibility.AccessibilityManager
import accessibility.AndroidAccessibilityProvider
import analytics.Analytics
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import app.analytics.AnalyticsStore
import app.auth.token.SharedPreferencesTokenStorage
import app.navigation4.Footer
import app.navigation4.FooterEmbeddedLink
import app.navigation4.NavigationSlug
import app.navigation4.TextThemes
import app.navigation4.WebLink
import app.navigation6.AnalyticsTracker
import app.navigation6.TestNavigationHost
import app.playback4.PlaybackRequestBuilder
import app.session.SessionScope
import app.session.phase.FinishedPhase
import app.session.phase.InProgressPhase
import app.session.phase.SuccessResult
import app.session.phase.SessionPhase
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.state3.BooleanStateGate
import app.theme.AppTheme
import app.theme.LocalAppTheme
import app.ui.common.dialogContent
import app.ui.common.fullscreenVideoPlayer
import app.ui.common.showSessionPhase
import app.video.VideoDestination
import app.video.VideoDisplayMode
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import consent.ConsentProvider
import login.TokensNotRefreshable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import player.PlaybackItem
import androidx.compose.ui.Modifier
import android.view.View
import android.view.ViewGroup

@RunWith(RobolectricTestRunner::class)
class ScreenUtilsTest {
    @After fun stop() { stopKoin() }

    /**
     * One light theme, provided through LocalAppTheme to both footer tests.
     */
    private val theme = AppTheme(
        AppTheme.Theme.Light,
        AppTheme.Colors(0xFF3366CC, 0xFF223355, 0xFFFFFFFF, 0xFFEEEEEE, 0xFFCC2222, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF000000, 0xFFFFFFFF),
    )

    /**
     * Filled by the AnalyticsStore in start's module; the markdown footer test expects exactly one
     * pair of link analytics and url here.
     */
    private val savedClicks = mutableListOf<Pair<Analytics, String>>()

    private fun start() {
        val context = RuntimeEnvironment.getApplication()
        val session = SharedPreferencesTokenStorage(context.getSharedPreferences("login", Context.MODE_PRIVATE))
        // The builder is handed this storage as its session, so the access token is saved before
        // the builder is made.
        session.saveTokens(TokensNotRefreshable("access-token", null))
        val builder = PlaybackRequestBuilder(
            object : ConsentProvider {
                override val options = emptyList<Any>()
                override fun isOptedIn() = true
            },
            AndroidAccessibilityProvider(context.getSystemService(AccessibilityManager::class.java)!!),
            "session-1", "device-1", session,
        )
        // Any running Koin context is stopped first, as startKoin throws when one is already
        // started.
        stopKoin()
        startKoin {
            modules(module {
                single { builder }
                single { BooleanStateGate() }
                single<AnalyticsTracker> { TestNavigationHost() }
                single<AnalyticsStore> {
                    object : AnalyticsStore {
                        override suspend fun save(analytics: Analytics, clickTracking: String) {
                            savedClicks += analytics to clickTracking
                        }
                    }
                }
            })
        }
    }

    @Test fun sessionPhaseBannerShowsThePhaseAndASuccessClickReturnsTheResult() {
        // The phase is held in mutable state so the same composition recomposes when it changes
        // from in progress to finished.
        val phase = mutableStateOf<SessionPhase>(InProgressPhase(details = "Uploading 2 of 3"))
        val activity = host { showSessionPhase(SessionScope("upload"), phase.value) }
        assertTrue(texts(activity).toString(), "Uploading 2 of 3" in texts(activity))

        phase.value = FinishedPhase(SuccessResult("id-7", "upload"))
        idle()
        assertTrue(texts(activity).toString(), "Success" in texts(activity))
        click(activity, "Success")
        val shadow = Shadows.shadowOf(activity)
        // A success click is expected to finish the activity with RESULT_OK and the result's id,
        // "id-7", under the "id" extra.
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals("id-7", shadow.resultIntent.getStringExtra("id"))
        assertTrue(activity.isFinishing)
    }

    @Test fun completedPhaseTakesPrecedenceOverDetails() {
        val activity = host { showSessionPhase(SessionScope("upload"), InProgressPhase(isCompleted = true, details = "ignored")) }
        assertTrue("Completed" in texts(activity))
        assertFalse("ignored" in texts(activity))
    }

    @Test fun fullscreenVideoGateHoldsTheGateOpenAndCloseLeaves() {
        start()
        // Reads the gate from the global Koin context, so the test sees the same singleton the
        // player sets.
        val gate = org.koin.core.context.GlobalContext.get().get<BooleanStateGate>()
        var backs = 0
        val video = VideoDestination(
            "clip-1", VideoDisplayMode.ALTERNATE, isLive = false, bypassChecks = true,
            destination = destination.VideoDestination(
                accountId = "account", videoReferenceId = "ref-1", baseUrl = "http://127.0.0.1:8080",
                authorization = "key", authorizationDomain = "domain", proposition = "prop",
                originatorHandle = "handle", adUrl = "", shareUrl = "http://127.0.0.1/share",
                contentTitle = "Title", duration = "125", pageName = "page", pageNameGroup = "group", channelName = "channel",
            ),
        )
        val activity = host { fullscreenVideoPlayer(video, onBack = { backs++ }) }
        // Composing the player sets the gate flag to true; closing it sets the flag back to false.
        assertEquals(true, gate.flag.value)
        // The player view carries its PlaybackItem as its tag, which the cast relies on; !! fails
        // the test if no player view is in the hierarchy.
        val item = findPlayer(activity.window.decorView)!!.tag as PlaybackItem
        // ALTERNATE asks for a token
        assertEquals(PlaybackType.PLAYBACK_WITH_TOKEN, item.videoAuthType)
        assertEquals("http://127.0.0.1:8080/auth/video/token", item.videoAuthRequestParams.videoAuthUrl)

        clickDescribed(activity, "Close video")
        assertEquals(1, backs)
        assertEquals(false, gate.flag.value)
        assertEquals(null, findPlayer(activity.window.decorView))
    }

    @Test fun markdownFooterShowsLinkTextAndAClickDismissesAndSavesLinkAnalytics() {
        start()
        val style = app.navigation4.TextStyle("#112233", "bold")
        val linkAnalytics = Analytics(component = "footer-link")
        // The text uses markdown link syntax; the shown text drops the brackets and the (x)
        // target, and the embedded link with matching text "privacy notice" supplies the url.
        val footer = Footer(
            text = "Read our [privacy notice](x) now",
            theme = TextThemes(style, style),
            links = listOf(
                FooterEmbeddedLink("privacy notice", TextThemes(style, style), linkAnalytics, WebLink("http://127.0.0.1/privacy", NavigationSlug())),
            ),
        )
        var dismissed = 0
        val activity = host {
            CompositionLocalProvider(LocalAppTheme provides theme) {
                dialogContent(footer, false, TextStyle(), { dismissed++ }, Modifier)
            }
        }
        assertTrue(texts(activity).toString(), "Read our privacy notice now" in texts(activity))
        // A click with no label is expected to reach the link, which dismisses once and saves its
        // analytics with the WebLink's url rather than x.
        click(activity)
        idle()
        assertEquals(1, dismissed)
        assertEquals(listOf(linkAnalytics to "http://127.0.0.1/privacy"), savedClicks)
    }

    @Test fun plainFooterShowsItsWords() {
        val style = app.navigation4.TextStyle("#112233", "bold")
        val footer = Footer(text = "Terms apply", theme = TextThemes(style, style))
        val activity = host {
            CompositionLocalProvider(LocalAppTheme provides theme) {
                dialogContent(footer, false, TextStyle(), {}, Modifier)
            }
        }
        // The plain footer is checked word by word, for "Terms" and "apply", not as the whole
        // sentence.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Terms", "apply")))
    }

    /**
     * Takes the first node whose content description contains the text and that has a click
     * action, and runs the action directly rather than through a touch. It fails with
     * NoSuchElementException when nothing matches.
     */
    private fun clickDescribed(activity: androidx.activity.ComponentActivity, description: String) {
        val node = nodes(activity).first {
            description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Depth-first search of the view tree, returning the first player view in child order, or null
     * if there is none.
     */
    private fun findPlayer(view: View): SkyBrightcoveVideoView? = when (view) {
        is SkyBrightcoveVideoView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPlayer(view.getChildAt(it)) }
        else -> null
    }
}
