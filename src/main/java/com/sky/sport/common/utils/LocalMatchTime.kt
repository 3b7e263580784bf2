/*
 * Turns an ISO instant string into lowercase local start-time text through TimeProvider, or
 * returns the given placeholder when no usable time exists.
 */
package com.sky.sport.common.utils

import com.sky.sport.common.data.TimeProvider
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class LocalMatchTime(val timeProvider: TimeProvider) {
    companion object {
        const val TENNIS_EVENT_STARTTIME_MIN0_FORMAT = "ha"
        const val TENNIS_EVENT_STARTTIME_FORMAT = "h.mma"
    }
    fun getLocalMatchTime(startTime: String?, tbd: String): String {
        var localMatchTime = tbd
        // Null or empty input returns the placeholder without attempting to parse.
        if (startTime.isNullOrEmpty())
            return localMatchTime
        try {
            val localStartTime = Instant.parse(startTime).toLocalDateTime(TimeZone.currentSystemDefault())
            // The minute is checked in the system default zone. For example, a local time of 14:00
            // picks "ha", while 14:30 picks "h.mma".
            val format = if (localStartTime.minute == 0)
                TENNIS_EVENT_STARTTIME_MIN0_FORMAT
            else
                TENNIS_EVENT_STARTTIME_FORMAT
            localMatchTime =
                timeProvider.formatterTimeZone(
                    format,
                    Instant.parse(startTime).toEpochMilliseconds()
                ).lowercase(
                    Locale.ROOT
                )
        } catch (e: Exception) {
            // Any parse or formatting failure falls back to the placeholder.
            return localMatchTime
        }
        return localMatchTime
    }
}
