package player.util

import androidx.media3.exoplayer.analytics.AnalyticsListener
import player.events.HelioEventTime

/** Wraps media3's event time into the player events' own (player.events.HelioEventTime). */
object EventTimeMapper {
    fun toHelioEventTime(eventTime: AnalyticsListener.EventTime): HelioEventTime = HelioEventTime(eventTime)
}
