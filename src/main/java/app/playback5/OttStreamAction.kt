/*
 * Forwards a chosen OTT live stream link to the session listener as its channel id and channel
 * name.
 */
package app.playback5

import com.sky.sport.common.domain.screen.Component

import app.config2.SessionListener

class OttStreamAction(val navigator: SessionListener) : (Component.Link.OttLiveStream) -> Unit {
    override fun invoke(stream: Component.Link.OttLiveStream) {
        navigator.onEvent(stream.channelId, stream.channelName)
    }
}
