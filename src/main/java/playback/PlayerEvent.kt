package playback

import com.brightcove.player.event.Event

/** A raw event of the player SDK ("didPlay", "adBreakStarted"...), as the player listener gets it. */
class PlayerEvent(val abstractEvent: Event)
