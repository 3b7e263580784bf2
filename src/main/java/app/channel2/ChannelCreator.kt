package app.channel2

import app.config2.SessionListener
import kotlinx.coroutines.flow.MutableStateFlow as u0_2

class ChannelCreator : SessionListener {

    var repository: u0_2<Any>? = null

    override fun onEvent(channelId: String, channelName: String) {
    }

    /**
     * Returns whatever was last assigned to repository, or null if never set.
     */
    override fun getSettings(): u0_2<Any>? {
        return repository
    }
}
