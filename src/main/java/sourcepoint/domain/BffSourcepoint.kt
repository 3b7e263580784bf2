/*
 * Sourcepoint consent settings decoded by kotlinx.serialization; vendorIds may be absent from the
 * input.
 */
package sourcepoint.domain

import kotlinx.serialization.Serializable

@Serializable
public data class BffSourcepoint(
    val accountId: Int,
    val privacyManagerId: String,
    val propertyId: Int,
    val siteName: String,
    val vendorIds: VendorIds = VendorIds(),
)
