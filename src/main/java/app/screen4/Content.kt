package app.screen4

import com.sky.sport.common.domain.peldalio.screen.Rail
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The content of an onboarding or manage screen; only the footer must be present. */
@Serializable
@SerialName("content")
data class Content(
    val masthead: Masthead? = null,
    val theme: Theme? = null,
    @SerialName("preference-rail")
    val rail: Rail? = null,
    val header: Header? = null,
    val body: Body? = null,
    val footer: Footer,
)

/** The serializer the screen serializers name for [Content]. */
object ContentSerializer : KSerializer<Content> by Content.serializer()
