/*
 * Composes a LazyColumn on white whose first item, 400dp tall and red, takes its alpha from
 * AlphaFadeLambda through graphicsLayer. The test draws the decor view into a bitmap with native
 * graphics and samples a pixel just inside the window's content. Unscrolled, that pixel must be
 * pure red. After the first item is scrolled by 50 px, it must read as red blended about halfway
 * with white.
 */
package composeui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ui.composable.AlphaFadeLambda

/** The first list item fades as it scrolls away (ui.composable.AlphaFadeLambda): half gone at 50 px. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstItemFadeTest {
    @After fun stop() { stopKoin() }

    @Test fun theFirstItemFadesWithItsScrollOffset() {
        val state = LazyListState()
        val activity = host {
            LazyColumn(Modifier.background(Color.White), state = state) {
                // AlphaFadeLambda(state, 0) returns a function of the graphics layer scope, called
                // inside graphicsLayer so the alpha follows the list state.
                item { Box(Modifier.fillMaxWidth().height(400.dp).graphicsLayer { AlphaFadeLambda(state, 0)(this) }.background(Color.Red)) }
                // Ten more 400dp items give the list enough content to scroll by 50 px.
                items(10) { Box(Modifier.fillMaxWidth().height(400.dp)) }
            }
        }
        fun topPixel(): Int {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // getLocationInWindow offsets the sample by where the decor view sits, and the extra
            // 10 px keeps it off the item's edge.
            val location = IntArray(2).also { root.getLocationInWindow(it) }
            return bitmap.getPixel(location[0] + 10, location[1] + 10)
        }
        // Unscrolled, the item is fully shown.
        assertEquals(android.graphics.Color.RED, topPixel())

        // scrollToItem suspends, so runBlocking waits for it; the idle that follows lets the layer
        // redraw at the new offset.
        runBlocking { state.scrollToItem(0, 50) }
        idle()
        assertEquals(50, state.firstVisibleItemScrollOffset)
        // Half faded over white: red stays full, green and blue come up to about half.
        val half = topPixel()
        assertEquals(255, android.graphics.Color.red(half))
        // At alpha 0.5 over white, red stays 255 (255·0.5 + 255·0.5), and green becomes 0·0.5 +
        // 255·0.5 ≈ 128. The range allows for rounding and for the exact fade curve, and the
        // message shows the value read.
        assertTrue(android.graphics.Color.green(half).toString(), android.graphics.Color.green(half) in 110..145)
    }
}
