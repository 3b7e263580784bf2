package app.video.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import player.PlaybackItem

/**
 * The player view for [item] (tagged with the item, which the view's owner loads) with a close
 * control over it that tells [binding] the viewer left the player.
 */
@Composable
fun VideoPlayer(item: PlaybackItem, modifier: Modifier, binding: VideoBinding) {
    Box(modifier = modifier) {
        AndroidView(
            factory = { context -> SkyBrightcoveVideoView(context, null).apply { tag = item } },
            update = { view -> view.tag = item },
            modifier = Modifier.testTag("VideoPlayerView")
        )
        Text(
            text = "Close",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .semantics { contentDescription = "Close video" }
                .clickable { binding.onExit() }
        )
    }
}
