package sport.common.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The direction of a GradientBackgroundColor, as the BFF documents name it. */
@Serializable
enum class SizeProvider {
    @SerialName("vertical") VERTICAL,
    @SerialName("diagonal") DIAGONAL,
    @SerialName("radial") RADIAL,
}
