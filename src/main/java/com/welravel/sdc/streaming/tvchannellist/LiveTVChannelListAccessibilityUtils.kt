package com.welravel.sdc.streaming.tvchannellist

import android.widget.TextView
import com.welravel.sdc.streaming.data.model.LinearChannel
import app.core.streaming.resources.StreamingStrings

class LiveTVChannelListAccessibilityUtils {
    fun setTimeRemainingContentDescription(view: TextView, nowChannel: Boolean, channel: LinearChannel ) {
        // Set up front; the branch below replaces it only for minutes-only text on a now row.
        view.contentDescription = if (nowChannel) channel.nowEventTimeRemaining else channel.nextEventStartEndTime
        // A minutes-only remaining time is spelled out for screen readers
        if (view.text.toString().contains(UNIT_M) && !view.text.toString().contains(UNIT_H) && nowChannel) {
            // Takes the text before the minute unit as the minute count, e.g. "45m" gives "45" and
            // "5m" gives "5", then appends the minutes and remaining strings.
            val timeReamining : String = view.text.toString().substringBefore(UNIT_M)
            val contentDescription =
                StringBuilder(timeReamining).append(view.context.getString(StreamingStrings.accessibility_minutes)).append(view.context.getString(StreamingStrings.accessibility_remaining))
            view.contentDescription = contentDescription
        } else {
            // Text with hours, or any next-channel row, keeps the channel's own time string.
            view.contentDescription = if (nowChannel) channel.nowEventTimeRemaining else channel.nextEventStartEndTime
        }
    }

    companion object {
        const val UNIT_H = "h"
        const val UNIT_M = "m"
    }
}
