package tracking

import analytics.Analytics

/**
 * The analytics of the stream a link opened last: link hydration (app/navigation8) replaces it
 * before navigating to a live stream or event centre, so later tracking sees that channel.
 */
class AnalyticsSink {
    var currentAnalytics: Analytics? = null
}
