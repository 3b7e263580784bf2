package channels

/** The live channel a player shows: its id and its name, from the player route's arguments. */
data class ChannelInfo(val channelId: String, val channelName: String)
