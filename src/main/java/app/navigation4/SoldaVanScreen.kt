package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable

/**
 * Nav content that opens the SoldaVan screen at [url] ("soldaVanScreen" in the type field).
 */
@Serializable(with = SoldaVanScreenSerializer::class)
data class SoldaVanScreen(
    val url: String,
    override val analytics: Analytics? = null,
) : Content()
