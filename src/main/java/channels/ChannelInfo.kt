package channels

/** The live channel a player shows (its id and name, from the player route's arguments): the streaming domain's channel details. */
typealias ChannelInfo = app.streaming.domain.ChannelDetails
