/*
 * Composes the root shell on the app's Koin graph from a decoded navigation config, sends a video
 * destination through the analytics tracker, and checks the full-screen player that opens. The
 * route source and the bottom-nav repository are given the same decoded items before the router,
 * tracker and tab navigator are taken from Koin and handed to the shell. The player is found by
 * walking the activity's view tree, and its view tag holds the playback item the request builder
 * made. Closing goes through the close control's semantics click action, after which the start
 * route returns and no player view is left.
 */
package videoplayback

import com.sky.sport.navigation.domain.BottomNavRepository
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import accessibility.AndroidAccessibilityProvider
import app.auth.token.SharedPreferencesTokenStorage
import consent.ConsentProvider
import login.TokensNotRefreshable
import org.robolectric.RuntimeEnvironment
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.navigation6.AnalyticsTracker
import app.navigation8.isVideoDestinationRoute
import app.playback4.PlaybackRequestBuilder
import app.routes.VideoDestination
import app.state3.BooleanStateGate
import app.ui.bindings.SportScreenLambda
import com.sky.sport.group.ui.ui.SkyGlobal
import com.sky.sport.navigation.useCase.SelectedChipNavUseCase
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import configdecoding.navJson
import shell.DeepLinkRouterTest
import composeui.advance
import composeui.host
import composeui.idle
import composeui.nodes
import navigation.BottomNav
import navigation.NavNode
import navigation.NavigationState
import navigation2.DeepLinkRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import player.PlaybackItem
import tabs2.RouteSource
import tabs2.TabNavigator
import tabs2.TabState

/** The shell's video destination on the start's Koin graph (plus the request builder, which it lacks): a video link opens the full-screen player, and closing it goes back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerDestinationShellTest {
    /**
     * Koin's context is global, so stopping it after each test lets the next test's application
     * start its own graph.
     */
    @After fun stop() { stopKoin() }

    /**
     * Depth-first over the children in index order; gives the first player view found, or null
     * when the tree holds none.
     */
    private fun findPlayer(view: View): SkyBrightcoveVideoView? = when (view) {
        is SkyBrightcoveVideoView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPlayer(view.getChildAt(it)) }
        else -> null
    }

    @Test fun aVideoLinkOpensThePlayerOnTheShellAndCloseGoesBack() {
        val koin = GlobalContext.get()
        // The player route's request builder is the start's (app.di5.ModuleBuilder.appModule).
        val bottomNav = navJson.decodeFromString(NavNode.serializer(), DeepLinkRouterTest().config) as BottomNav
        // Both take the same decoded items before the shell is composed, so its start route and
        // bottom items agree with the config.
        koin.get<RouteSource>().items = bottomNav.items
        koin.get<BottomNavRepository>().initBottomNav(bottomNav)
        val router = koin.get<DeepLinkRouter>()
        val navigator = koin.get<AnalyticsTracker>()
        // TabState's second argument is resolved from Koin by its parameter type.
        val tabs = TabNavigator(router, TabState(router, koin.get()), koin.get<SelectedChipNavUseCase>(), navigator)
        val state = NavigationState()
        val activity = host {
            SkyGlobal { SportScreenLambda(
                state, null, null, null, BooleanStateGate(), router, null, null, null, null, navigator, null, null,
                LocalLifecycleOwner.current, bottomNav, tabs, { _: Any? -> }, {}, 1,
            ).invoke(currentComposer, 0) }
        }
        advance(500)
        // The start route is the first bottom item's first top tab, Home then News.
        assertEquals("Home-News", state.currentRoute.value)

        // What navigation2.NavigationClickHandler does with a video tile's link.
        navigator.navigate(VideoDestination(
            videoId = "v1", accountId = "account", videoUrl = "v1", videoLength = "90", originator = "handle",
            shareUrl = "http://127.0.0.1/share", advertisingTag = "", adobeVideoPageName = "page", adobeVideoContentType = "clip",
            adobeCustomerGuid = "", allowNonPersonalisedAds = false, authBaseUrl = "http://127.0.0.1:8080", authHeader = "key",
            playerDomain = "domain", authEndpoint = "prop",
        ))
        advance(500)
        // The tracker's current route must now be a video destination; the shell's route state is
        // not checked here.
        assertTrue(navigator.isVideoDestinationRoute())
        // The player view carries its PlaybackItem as its tag; the !! fails the test when no
        // player view is in the tree.
        val item = findPlayer(activity.window.decorView)!!.tag as PlaybackItem
        assertEquals(PlaybackType.HLS_PLAYBACK_WITH_AUTHENTICATION, item.videoAuthType)
        assertEquals("http://127.0.0.1:8080/auth/video/manifest", item.videoAuthRequestParams.videoAuthUrl)

        // Requires both the description text and a click action, so a node that only carries the
        // description is not picked.
        val close = nodes(activity).first {
            "Close video" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // The click action is invoked directly; idle and advance then let the navigation back run.
        close.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        advance(500)
        assertEquals("Home-News", state.currentRoute.value)
        // The player view is gone from the tree once the route has gone back.
        assertNull(findPlayer(activity.window.decorView))
    }
}
