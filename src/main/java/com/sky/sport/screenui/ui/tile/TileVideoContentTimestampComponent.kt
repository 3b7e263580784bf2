package com.sky.sport.screenui.ui.tile

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tile.TimeText

/** The time over a tile's video: nothing without a [timestamp]; a live video's time in the highlight colour. */
@Composable
fun TileVideoContentTimestampComponent(timestamp: String?, isLive: Boolean, modifier: Modifier) {
    if (timestamp != null) {
        Box(modifier) { TimeText(timestamp, showDivider = false, webiNowEnabledForChannel = isLive) }
    }
}
