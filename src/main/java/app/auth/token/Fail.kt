/*
 * Holds an error code and description, both required strings, serialized under their snake_case
 * JSON names.
 */
package app.auth.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sky.sport.loginui.data.RefreshAccessTokenResponse.Fail")
data class Fail(
    @SerialName("return_code")
    val returnCode: String,
    @SerialName("return_description")
    val returnDescription: String
)
