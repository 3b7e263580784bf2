/*
 * Wrapper whose single sourcepoint field is required when decoding.
 */
package sourcepoint.domain

import kotlinx.serialization.Serializable

@Serializable
public data class ConsentManagement(
    val sourcepoint: BffSourcepoint,
)
