/*
 * Implements SessionListener by ignoring channel events and handing back whatever state flow
 * repository currently holds.
 */
package app.channel2

import app.config2.SessionListener
import kotlinx.coroutines.flow.MutableStateFlow

class ChannelCreator : SessionListener {

    var repository: MutableStateFlow<Any>? = null

    override fun onEvent(channelId: String, channelName: String) {
    }

    override fun getSettings(): MutableStateFlow<Any>? {
        return repository
    }
}
