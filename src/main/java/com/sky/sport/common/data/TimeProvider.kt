package com.sky.sport.common.data

import kotlinx.datetime.Instant

/** The app's clock: the current instant and epoch milliseconds formatted as local wall-clock text. */
interface TimeProvider {
    fun formatterTimeZone(formatDate: String, millisecond: Long): String

    var now: Instant
}
