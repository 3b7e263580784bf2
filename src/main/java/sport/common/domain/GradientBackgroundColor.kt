package sport.common.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("gradient")
@Serializable
data class GradientBackgroundColor(
    val direction: SizeProvider,
    val startColor: String,
    val endColor: String
) : Color2() {
    /**
     * The end colour is the main colour, and the surface stays fully transparent.
     */
    override val mainColor: String = endColor
    override val surfaceColor:String = "#00000000"
}

/** The serializer of GradientBackgroundColor under the name the hand-written serializers use. */
val GradientBackgroundColorSerializer = GradientBackgroundColor.serializer()
