/*
 * Holds a country code, read and written under the "country-code" key by GeoipSerializer.
 */
package app.streaming.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = GeoipSerializer::class)
data class Geoip(
    @SerialName("country-code")
    val countryCode: String
)
