/*
 * Serializable holder for a list of size strings, under a fixed serial name.
 */
package app.images

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sky.sport.images.domain.ImageResponse.Sizes")
data class Sizes(val sizes: List<String>)
