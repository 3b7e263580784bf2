/*
 * Composes two drawing modifiers at mdpi, where one dp is one pixel, draws the decor view into a
 * bitmap and samples pixels at offsets from the content view's window position. The first box
 * applies CarouselDrawWithCache with a red-to-blue colour list on an offscreen layer over a
 * half-width white child. The second box draws a dashed border behind itself with
 * DashedLineDrawLambda.
 */
package app.carousel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.compose.DashedLineDrawLambda
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode makes Robolectric actually rasterise the drawing, so the pixels read from
 * the bitmap are real.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "mdpi")
class DrawingModifiersTest {
    @After fun stop() { stopKoin() }

    @Test
    fun gradientTitlePaintsOnlyOverContentAndBorderIsDashed() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                // The "title" as carouselGridTitle layers it: content covers the left half only.
                Box(Modifier.size(40.dp, 10.dp).graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }.drawWithCache(CarouselDrawWithCache(0, listOf(Color.Red, Color.Blue)))) {
                    Box(Modifier.fillMaxHeight().width(20.dp).background(Color.White))
                }
                Box(Modifier.size(40.dp).drawBehind(DashedLineDrawLambda(2.dp, Color.Black, floatArrayOf(6f, 6f))))
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // The bitmap covers the whole decor view, so samples are shifted by the content view's
        // location in the window, read into loc.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val content = activity.findViewById<android.view.View>(android.R.id.content)!!
        val loc = IntArray(2).also { content.getLocationInWindow(it) }
        fun px(x: Int, y: Int) = bitmap.getPixel(loc[0] + x, loc[1] + y)

        // Left edge of the content takes the first gradient colour (SrcAtop over white).
        val left = px(0, 5)
        // Thresholds instead of exact colours allow for anti-aliasing and gradient stepping.
        assertTrue(android.graphics.Color.red(left) > 200 && android.graphics.Color.blue(left) < 60)
        // The gradient spans the whole title width: half way it is a red/blue mix.
        val middle = px(19, 5)
        // x = 19 is just below 20, half of the 40 pixel width, and still inside the white child,
        // which spans 0 to 19, so the gradient paints there.
        assertTrue(android.graphics.Color.red(middle) in 80..180 && android.graphics.Color.blue(middle) in 80..180)

        // Along the border's top edge black dashes alternate with gaps.
        val top = (2 until 38).map { px(it, 10) == android.graphics.Color.BLACK }
        // Of the 36 samples, between 6 and 30 must be black, and at least four black/non-black
        // switches show several dashes rather than one solid line.
        assertTrue(top.count { it } in 6..30)
        assertTrue(top.zipWithNext().count { (a, b) -> a != b } >= 4)
    }
}
