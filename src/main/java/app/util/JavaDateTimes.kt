package app.util

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDateTime

/** The java.time form of [dateTime], for java.time formatters. */
fun toJavaDateTime(dateTime: LocalDateTime): java.time.LocalDateTime = dateTime.toJavaLocalDateTime()
