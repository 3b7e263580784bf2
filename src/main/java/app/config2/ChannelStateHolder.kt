/*
 * Holds the current channel details as a state flow that observers read through getSettings. Each
 * onEvent call replaces them.
 */
package app.config2

import app.streaming.domain.ChannelDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ChannelStateHolder(
) : SessionListener {

    /**
     * Stays null until the first onEvent call.
     */
    private val state = MutableStateFlow<ChannelDetails?>(null)
    override fun getSettings(): MutableStateFlow<ChannelDetails?> = state

    override fun onEvent(channelId: String, channelName: String) {
        // The previous value is ignored, so a repeated event still sets a fresh object.
        state.update {
            ChannelDetails(
                channelId = channelId,
                channelName = channelName
            )
        }
    }
}
