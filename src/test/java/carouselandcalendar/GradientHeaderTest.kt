/*
 * Draws ScreenContent under a TopNavThemes local and reads pixels from the rendered window. NATIVE
 * graphics mode makes Robolectric rasterise real drawing, and the mdpi qualifier fixes the
 * density, so the pixel offsets are plain px. The navigator delegates to the graph's
 * AnalyticsTracker but reports "home" as the current route and no previous route. After the grid's
 * scroll header tag is found, the decor view is drawn into a bitmap, and the pixels just inside
 * the content's top and bottom are checked against the overlay's two colours.
 */
package carouselandcalendar

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.deployment.ContentConfig
import app.deployment.DeploymentStateHolder
import app.navigation6.AnalyticsTracker
import app.preferences.PreferencesHolder
import app.screen3.ScreenContent
import app.screengrid.ScreenGridViewModel
import app.tracking.events.AnalyticsViewModel
import com.sky.sport.analyticsui.presentation.MockAnalyticTrackerContract
import com.sky.sport.common.domain.navigation.LocalTopNavThemes
import com.sky.sport.common.domain.navigation.TopNavTheme
import com.sky.sport.common.domain.navigation.TopNavThemes
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screen.domain.Screen
import composeui.host
import composeui.nodes
import tilesandtables.AppThemed
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sport.common.domain.GradientBackgroundColor
import sport.common.domain.SizeProvider
import sport.common.domain.SolidBackgroundColor
import tracking.Analytics
import analytics.Analytics as TrackedAnalytics

/**
 * The screen grid's gradient header: a screen shown as the first route paints its top-nav theme's
 * overlay gradient behind the grid, top colour first, and keeps the scroll header hidden at the top.
 * The test provides the theme the shell gives a screen link's route.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "mdpi")
class GradientHeaderTest {
    /**
     * Koin holds one global context, so stopping it after each test leaves no started graph behind
     * for the next test.
     */
    @After fun stop() = stopKoin()

    @Test fun firstScreenPaintsTheThemesGradientBehindTheGrid() {
        val screen = Json { ignoreUnknownKeys = true }.decodeFromString(Screen.serializer(), """
            {"components":[{"type":"tile","title":"Cup final report","link":{"type":"weblink","url":"http://127.0.0.1/report"}}]}""")
        // The overlay is a vertical GradientBackgroundColor. The test expects its first colour at
        // the top of the content and its second colour at the bottom.
        val theme = TopNavTheme(SolidBackgroundColor("#FF0000FF"), backgroundOverlayColor = GradientBackgroundColor(SizeProvider.VERTICAL, "#FFFF0000", "#FF0000FF"))
        val appNavigator = KoinJavaComponent.get<AnalyticsTracker>(AnalyticsTracker::class.java)
        // The app's first route: nothing before it.
        val navigator = object : AnalyticsTracker by appNavigator {
            override val currentRoute = "home"
            override val previousRoute: String? = null
        }
        val tracker = object : Analytics {
            override suspend fun trackAction(analytics: TrackedAnalytics, clickId: String, isRecommendedCarousel: Boolean) {}
            override suspend fun trackEvent(analytics: TrackedAnalytics, eventName: String, eventParam: String) {}
        }
        // A named private SharedPreferences file gives PreferencesHolder real storage; this test
        // writes nothing to it.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("gradient", android.content.Context.MODE_PRIVATE)
        val activity = host {
            AppThemed {
                // Both TopNavThemes slots get the same theme, so whichever slot the screen uses,
                // the expected colours are the same.
                CompositionLocalProvider(LocalTopNavThemes provides TopNavThemes(theme, theme)) {
                    ScreenContent(
                        screen = screen,
                        analytics = tracker,
                        advertising = Advertising(),
                        contentConfig = ContentConfig(),
                        innerPadding = PaddingValues(),
                        config = ImageCropsConfig("http://127.0.0.1/images"),
                        modifier = Modifier,
                        deploymentStateHolder = DeploymentStateHolder(),
                        gridViewModel = ScreenGridViewModel(),
                        analyticsViewModel = AnalyticsViewModel(MockAnalyticTrackerContract(), Dispatchers.Unconfined),
                        preferencesHolder = PreferencesHolder(preferences),
                        analyticsTracker = navigator,
                    )
                }
            }
        }
        assertTrue(nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "gridScrollHeader" })
        // Drawing the decor view into an ARGB_8888 bitmap captures what the window shows,
        // including whatever is painted behind the grid.
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val content = activity.findViewById<android.view.View>(android.R.id.content)!!
        // getLocationInWindow gives the content view's offset inside the decor view, and the
        // bitmap uses the same coordinates.
        val origin = IntArray(2).also { content.getLocationInWindow(it) }
        // The top edge takes the start colour (red), the bottom edge the end colour (blue).
        val top = bitmap.getPixel(origin[0] + 2, origin[1] + 1)
        // Sampling 2px from the left edge and 1px or 2px inside the top and bottom keeps the reads
        // within the content area.
        val bottom = bitmap.getPixel(origin[0] + 2, origin[1] + content.height - 2)
        // Thresholds of 200 and 60 accept blending along the gradient near each edge instead of
        // demanding exact colours.
        assertTrue(Integer.toHexString(top), android.graphics.Color.red(top) > 200 && android.graphics.Color.blue(top) < 60)
        assertTrue(Integer.toHexString(bottom), android.graphics.Color.blue(bottom) > 200 && android.graphics.Color.red(bottom) < 60)
        // Full alpha at the top shows the painted colour is opaque rather than blended with a
        // transparent window.
        assertEquals(0xFF, android.graphics.Color.alpha(top))
    }
}
