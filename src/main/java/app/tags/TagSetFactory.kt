package app.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Tag pieces: the filled background a tag sits on (ModifierLambda replays it). */
object TagSetFactory {
    /** A tag's background: [modifier] clipped to the tags' 2dp rounded corners and filled with [color]. */
    @JvmStatic
    @JvmName("TagBackground")
    @Composable
    fun TagBackground(modifier: Modifier = Modifier, color: Color) {
        Box(modifier.clip(RoundedCornerShape(2.dp)).background(color))
    }
}
