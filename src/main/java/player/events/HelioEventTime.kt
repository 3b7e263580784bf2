/*
 * Wraps a media3 EventTime; equality and hashing defer to that EventTime.
 */
package player.events

data class HelioEventTime(
  val eventTime: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
)
