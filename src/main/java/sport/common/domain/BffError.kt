package sport.common.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either is missing.
 */
@SerialName("com.sky.sport.common.domain.BffError")
@Serializable
data class BffError(val message: String, val userMessage: String)
