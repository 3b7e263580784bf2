/*
 * Acts as a click handler for one stream item. It marks that item as selected and buffering in the
 * shared view model. It then passes live-stream links to the optional callback.
 */
package app.ralnovo

import androidx.lifecycle.viewModelScope
import app.state.debounceResetJob
import app.state.PlaybackViewModel
import app.soldavan.Text
import com.sky.sport.common.domain.screen.Component
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OpenLiveStreamAction(
    val viewModel: PlaybackViewModel,
    val item: Text,
    val onLiveStream: ((Component.Link.OttLiveStream) -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        val id = item.uniqueId
        viewModel.isBuffering.update { true }
        viewModel.adState.update { id }

        viewModel.viewModelScope.launch {
            viewModel.debounceResetJob()
        }

        // Other link kinds, or a null callback, leave only the state changes above.
        if (item.link is Component.Link.OttLiveStream) {
            onLiveStream?.invoke(item.link)
        }
    }
}
