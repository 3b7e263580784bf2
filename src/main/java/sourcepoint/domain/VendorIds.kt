/*
 * Vendor identifiers; missing keys decode to empty strings, or to null for qualtrics.
 */
package sourcepoint.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class VendorIds(
    val adobe: String = "",
    @SerialName("firebase")
    val firebaseAnalytics: String = "",
    val googleAds: String = "",
    val airshipAnalytics: String = "",
    val qualtrics: String? = null,
)
