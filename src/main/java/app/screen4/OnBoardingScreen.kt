package app.screen4

import analytics.Analytics
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = OnBoardingScreenSerializer::class)
data class OnBoardingScreen(
    val analytics: Analytics = Analytics.EMPTY,
    val content: Content,
) : SealedPayload() {

    // Used by the serializer: the bits of [seen] mark which fields were present; "content" is required.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, analytics: Analytics?, content: Content?) : this(
        if ((seen and 1) == 0) Analytics.EMPTY else analytics!!,
        content.also {
            // The check runs before `!!`, so input without content raises MissingFieldException
            // naming the element rather than a NullPointerException.
            if ((seen and 2) != 2) throwMissingFieldException(seen, 2, OnBoardingScreenSerializer.descriptor)
        }!!,
    )

    companion object
}
