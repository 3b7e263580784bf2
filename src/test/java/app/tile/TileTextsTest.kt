package app.tile

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.screen.Component
import composeui.host
import composeui.texts
import tilesandtables.AppThemed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tile's title, time line and icon label drawn with the app theme's text styles and colours. */
@RunWith(RobolectricTestRunner::class)
class TileTextsTest {
    @Test fun titleTimeAndLabelShow() {
        val activity = host {
            AppThemed {
                Column {
                    TileTitle("Cup final report", Component.Tile.Layout.Inline, showColourTextBlock = false, webiNowEnabledForChannel = false)
                    TimeText("19:30", showDivider = true, webiNowEnabledForChannel = true)
                    LabelWithIcon("Live", showChevron = false, modifier = Modifier)
                }
            }
        }
        // The label icon has an empty description.
        assertEquals(listOf("Cup final report", "19:30", "", "Live"), texts(activity))
    }
}
