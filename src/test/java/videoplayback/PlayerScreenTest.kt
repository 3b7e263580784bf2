/*
 * Drives PlayerScreen.showPlayer inside a Robolectric ComponentActivity, with Koin modules
 * supplying the shared LayoutState, BooleanStateGate and ContentState that the tests then inspect.
 * The show helper loads those modules, builds and resumes the activity, sets either the player or
 * a composable the test supplies, and idles the main looper. stopKoin after each test clears the
 * graph so the next load starts fresh. Layout changes come from clicks, back presses or pauses and
 * flow into LayoutState's orientation flow. The tests then check that the requested orientation,
 * window flags, visible texts and callback counters follow.
 */
package videoplayback

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import app.config2.SessionListener
import app.navigation7.WebViewParams
import app.navigation6.AnalyticsTracker
import app.navigation6.TestNavigationHost
import app.playback5.PlayerRoute
import app.playback5.PlayerScreen
import app.playback5.ConvivaSetupFunction
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.sky.sport.config.AppConfig
import configdecoding.appJson
import app.screen.ScreenState
import app.state3.BooleanStateGate
import app.ui.bindings.LoginNavigatorHost
import color.HexColor
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.di.underTest
import com.sky.core.player.sdk.ui.VideoPlayerView
import content.ContentState
import content.ScreenContent
import composeui.click
import composeui.idle
import composeui.texts
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import locals.DisplaySettings
import locals.LocalDisplaySettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import viewstate.LayoutMode
import viewstate.LayoutState
import viewstate.LayoutStateHolder
import viewstate.PlayerLayout
import web.WebViewNavigationPolicy

/** The player screen (PlayerScreen.showPlayer) with its layout state, orientation lock, full screen and pause handling. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    /**
     * Shared with the screen through Koin, so the tests read orientationFlow and clipFlow from the
     * same object the screen writes to.
     */
    private val layoutState = LayoutState(35)
    /**
     * Its flag turns true while the stream is full screen and false again after leaving it.
     */
    private val gate = BooleanStateGate()
    private var fetches = 0
    /**
     * The loader bumps fetches before returning a fixed light-only style, so tests can count loads
     * and check that the #FAFAFA background reached screenContent.
     */
    private val contentState = ContentState(MainScope()) {
        fetches++
        ScreenContent(ScreenContent.Style(dark = null, light = ScreenContent.Palette(ScreenContent.Text("Sans", HexColor("#112233")), HexColor("#FAFAFA"))))
    }
    /**
     * Incremented by every onBack or navigator back callback the tests wire in; tests assert it to
     * see which path a Back took.
     */
    private var backs = 0

    private lateinit var controller: ActivityController<ComponentActivity>
    private val activity get() = controller.get()

    /**
     * With content null the real showPlayer is drawn under a DisplaySettings provider. Any other
     * content is set as given, so the restart and route tests compose their own entry point over
     * the same Koin graph.
     */
    private fun show(isLargeScreen: Boolean = false, content: (@androidx.compose.runtime.Composable () -> Unit)? = null) {
        // Over the start's graph (the event centre's channel and the live player come from it).
        loadKoinModules(
            module {
                single(underTest) { false }
                single<PlayerLayout> { object : PlayerLayout {} }
                single { gate }
                single { contentState }
                // Settings are an empty map and events are dropped, so no listener input alters
                // the player.
                single<SessionListener> {
                    object : SessionListener {
                        override fun getSettings() = MutableStateFlow(emptyMap<String, String>())
                        override fun onEvent(eventKey: String, event: String) = Unit
                    }
                }
                // Bound as LayoutStateHolder, so the screen resolves the very layoutState the
                // assertions read.
                single<LayoutStateHolder> { layoutState }
            },
        )
        // Reading screenState throws, so any test that passes this page also shows the screen
        // never reads it.
        val page = object : LoginNavigatorHost {
            override val screenState: StateFlow<ScreenState> get() = error("not used")
            override fun loadUrl(url: String) = Unit
        }
        // setup() takes the activity through create, start and resume before content is set; the
        // pause test relies on it being resumed.
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        if (content != null) {
            activity.setContent(content = content)
            // Idles first so custom content is composed before assertions, then returns to skip
            // the default player content.
            idle()
            return
        }
        activity.setContent {
            // isLargeScreen is passed as isDark; the large-screen test sets it true under a
            // landscape configuration.
            CompositionLocalProvider(LocalDisplaySettings provides DisplaySettings(isDark = isLargeScreen)) {
                PlayerScreen.showPlayer(
                    onBack = { backs++ },
                    dimens = PaddingValues(),
                    configuration = ConvivaConfiguration(),
                    config = ImageCropsConfig("http://127.0.0.1/images"),
                    params = WebViewParams(WebViewNavigationPolicy("http://127.0.0.1", emptyList()), page),
                )
            }
        }
        // Runs pending main-looper work so the first composition and its effects, such as the
        // orientation request, finish before the test asserts.
        idle()
    }

    /**
     * Each show loads modules into the running Koin context; stopping it here keeps bindings from
     * carrying over into the next test.
     */
    @After fun stop() { stopKoin() }

    /**
     * Depth-first list of a view and all its descendants, used to find the VideoPlayerView
     * wherever the composition placed it.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** updateStreamState applies the layout on a background coroutine: wait for it, then let the screen follow. */
    private fun awaitMode(mode: LayoutMode) {
        // Polls every 10 ms for up to 5000 ms. If the deadline passes first, the assertion after
        // the loop fails with the last mode seen.
        val until = System.currentTimeMillis() + 5_000
        while (layoutState.orientationFlow.value != mode && System.currentTimeMillis() < until) Thread.sleep(10)
        assertEquals(mode, layoutState.orientationFlow.value)
        // Only after the mode has landed does idling let the composition react, for example by
        // changing requestedOrientation.
        idle()
    }

    @Test fun showsThePlayerViewLockedToPortraitWithTheScreenKeptOn() {
        // Two loads before the screen shows, then fetches at 1: neither the second call nor the
        // screen's own use fetches again.
        contentState.load()
        contentState.load()
        show()

        assertEquals(1, fetches)
        assertNotNull(views(activity.window.decorView).firstOrNull { it is VideoPlayerView })
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // FLAG_KEEP_SCREEN_ON is one bit of the window flags; masking and comparing with zero
        // tests just that bit.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertTrue(texts(activity).containsAll(listOf("Back", "Full screen")))

        click(activity, "Back")
        assertEquals(1, backs)
    }

    @Test fun fullScreenTurnsToLandscapeAndBackLocksPortraitAgain() {
        show()

        // The click updates the layout off the main thread, so the test polls for the mode instead
        // of idling once.
        click(activity, "Full screen")
        awaitMode(LayoutMode.FULL_SCREEN_STREAM)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        // The gate's flag is not typed as Boolean, hence the cast.
        assertTrue(gate.flag.value as Boolean)
        assertTrue("Exit full screen" in texts(activity))

        // In full screen, system back is taken by the screen to leave full screen, so onBack never
        // runs and backs stays 0.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitMode(LayoutMode.PORTRAIT)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertFalse(gate.flag.value as Boolean)
        assertEquals(0, backs)
    }

    @Test fun pausingLeavesAFullScreenClip() {
        show()
        // Setting clipFlow and calling applyLayout directly reaches landscape without a click, and
        // one idle is enough for it to show.
        layoutState.clipFlow.value = true
        layoutState.applyLayout()
        idle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)

        // Moves the resumed activity to paused; the screen's pause handling is what clears
        // clipFlow and restores PORTRAIT.
        controller.pause()
        idle()

        assertEquals(false, layoutState.clipFlow.value)
        assertEquals(LayoutMode.PORTRAIT, layoutState.orientationFlow.value)
    }

    /**
     * The land resource qualifier makes the configuration landscape before the activity is built.
     */
    @Config(qualifiers = "land")
    @Test fun aLargeScreenInLandscapeRotatesFreely() {
        show(isLargeScreen = true)

        assertEquals(LayoutMode.LARGE_SCREEN_LANDSCAPE, layoutState.orientationFlow.value)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    }

    @Test fun theRestartLambdaDrawsThePlayerAgainWithTheArgumentsItKept() {
        val page = object : LoginNavigatorHost {
            override val screenState: StateFlow<ScreenState> get() = error("not used")
            override fun loadUrl(url: String) = Unit
        }
        val listener = object : SessionListener {
            override fun getSettings() = MutableStateFlow(emptyMap<String, String>())
            override fun onEvent(eventKey: String, event: String) = Unit
        }
        // Built directly from the same objects the Koin modules bind, with onBack counting into
        // backs.
        val restart = ConvivaSetupFunction(
            { backs++ }, PaddingValues(), ConvivaConfiguration(), ImageCropsConfig("http://127.0.0.1/images"),
            WebViewParams(WebViewNavigationPolicy("http://127.0.0.1", emptyList()), page), Modifier, false, true,
            object : PlayerLayout {}, gate, contentState, listener, layoutState, 0, 0,
        )
        // Called with the composer of the content being built and 0 as its last argument, it draws
        // the player from the arguments it stored when it was constructed.
        show { restart.invoke(currentComposer, 0) }

        assertTrue(texts(activity).containsAll(listOf("Back", "Full screen")))
        click(activity, "Back")
        assertEquals(1, backs)
    }

    @Test fun theRouteLoadsTheContentOnceAndGoesBackThroughTheNavigator() {
        // The route only receives the parsed AppConfig, here with one allowed webview domain and a
        // dual login section.
        val config = appJson.decodeFromString(AppConfig.serializer(), """
            {"allowedWebviewLinkDomains":["example.com"],
             "navigation":{"type":"forceUpgrade","title":{"text":"Update"},"body":{"text":"Update"},"actions":[]},
             "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
             "login":{"type":"dual","loginUrl":"http://127.0.0.1/login","redirectUri":"app://done","revokeUrl":"http://127.0.0.1/revoke"},
             "openTelemetry":{"sampleRate":0.5},"segmentedNotifications":{"defaultTags":[]},
             "airship":{"appKey":"k","appSecret":"s","inProduction":false}}
        """)
        // Delegates everything to TestNavigationHost except canNavigateBack, which counts into
        // backs. So backs at 1 after Back shows the route went back through the navigator.
        val navigator = object : AnalyticsTracker by TestNavigationHost() {
            override fun canNavigateBack(): Boolean { backs++; return true }
        }
        val page = object : LoginNavigatorHost {
            override val screenState: StateFlow<ScreenState> get() = error("not used")
            override fun loadUrl(url: String) = Unit
        }
        val route = PlayerRoute(config, app.ui.bindings.RedirectDomainCheck(config, 0), page, navigator, PaddingValues())
        show {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "player") {
                // invoke runs with route as the receiver and the back stack entry that NavHost
                // gives for the player destination.
                composable("player") { entry -> with(route) { invoke(entry) } }
            }
        }

        // The route, not the test, triggered this single load.
        assertEquals(1, fetches)
        assertEquals("#FAFAFA", contentState.screenContent?.style?.light?.background?.hex)
        click(activity, "Back")
        assertEquals(1, backs)
    }
}
