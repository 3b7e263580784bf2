/*
 * Holds iso, timezone and epoch strings; TimestampSerializer reads and writes it.
 */
package app.streaming.domain

import kotlinx.serialization.Serializable

@Serializable(with = TimestampSerializer::class)
data class Timestamp(
    val iso: String,
    val timezone: String,
    val epoch: String
)
