package app.player

import android.content.Context
import app.state.PlaybackViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What the live-streams list does when its screen resumes: playback has left the list, so the
 * buffering flag of the stream tapped before is cleared, and the list is loaded again through
 * [onRefresh] on [scope]. The selected stream (adState) stays marked.
 */
class PlaybackLauncher {
    @Suppress("UNUSED_PARAMETER")
    fun onResume(
        viewModel: PlaybackViewModel,
        isTablet: Boolean,
        context: Context,
        scope: CoroutineScope,
        onRefresh: () -> Unit,
    ) {
        viewModel.isBuffering.value = false
        scope.launch { onRefresh() }
    }
}
