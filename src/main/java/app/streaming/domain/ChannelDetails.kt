/*
 * Immutable value pairing a channel id with a channel name.
 */
package app.streaming.domain

data class ChannelDetails(
    val channelId: String,
    val channelName: String
)
