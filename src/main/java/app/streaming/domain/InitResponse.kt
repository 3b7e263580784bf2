/*
 * Pairs a Geoip with a Timestamp; InitResponseSerializer handles both fields.
 */
package app.streaming.domain

import kotlinx.serialization.Serializable

@Serializable(with = InitResponseSerializer::class)
data class InitResponse(
    val geoip: Geoip,
    val timestamp: Timestamp
)
