/*
 * Serializable config holding one auth endpoint string, empty by default.
 */
package sport.common.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.sky.sport.common.domain.AuthConfig")
@Serializable
data class AuthConfig(val authEndpoint:String = "")
