/*
 * Checks on a Robolectric device setup that BannerSizeFactory builds a square banner size from the
 * screen's longer side, with width and height held as one shared value.
 */
package ads.size

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class BannerSizeFactoryTest {
    @After fun stop() { stopKoin() }

    /**
     * The qualifier gives a 400dp by 700dp screen at mdpi, where one dp is one pixel, so the
     * longer side yields 700 pixels.
     */
    @Test @Config(qualifiers = "w400dp-h700dp-mdpi")
    fun bannerSizeUsesTheLongerScreenSideForBothSides() {
        val size = runBlocking { BannerSizeFactory(RuntimeEnvironment.getApplication()).create() }
        assertEquals(PixelDimension(700), size.height)
        // assertSame rather than assertEquals: both sides must be the very same PixelDimension
        // object.
        assertSame(size.width, size.height)
        assertEquals("Size(width=700, height=700)", size.toString())
    }
}
