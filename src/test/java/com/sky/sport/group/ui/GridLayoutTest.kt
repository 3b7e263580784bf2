/*
 * Composes the app's global wrapper in a Robolectric activity 700dp wide, captures the grid
 * configuration it publishes through the composition local, and checks the column count, margins,
 * gutters and derived column width.
 */
package com.sky.sport.group.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.unit.dp
import com.sky.sport.group.ui.ui.SkyGlobal
import com.sky.sport.responsivelayoutconfiguration.configuration.LocalGridLayoutConfiguration
import com.sky.sport.responsivelayoutconfiguration.model.GridLayoutConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/** Responsive layout: at 700dp SkyGlobal provides the 8-column grid with 16dp margins and gutters. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w700dp-h1000dp")
class GridLayoutTest {
    /**
     * Stops the global Koin context after each test, because starting a second one in the same
     * process fails.
     */
    @After fun stop() { stopKoin() }

    @Test fun mediumWidthGetsEightColumnsWithSixteenDpMarginsAndGutters() {
        var grid: GridLayoutConfiguration? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SkyGlobal { grid = LocalGridLayoutConfiguration.current } }
        // Runs pending main-looper work so the composition, and with it the capture into grid,
        // happens before the asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(8, grid!!.columnCount)
        assertEquals(16.dp, grid!!.screenMargins)
        assertEquals(16.dp, grid!!.gutterWidth)
        // The width left after margins and gutters is shared by eight columns: (700 − 2×16 − 7×16)
        // / 8 = 556 / 8 = 69.5dp.
        assertEquals(69.5.dp, grid!!.columnWidth)
    }
}
