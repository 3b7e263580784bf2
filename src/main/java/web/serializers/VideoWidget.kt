package web.serializers

import kotlinx.serialization.Serializable

/**
 * A set bit paired with a null value fails at the constructor's non-null assertion.
 */
@Serializable
data class VideoWidget(
    val componentName: String = "",
    val type: String = "",
    val widget: Widget = Widget()
) {
    // Each unset bit in seenFields leaves that field at its default value
    constructor(seenFields: Int, componentName: String?, type: String?, widget: Widget?) : this(
        if ((seenFields and 1) == 0) "" else componentName!!,
        if ((seenFields and 2) == 0) "" else type!!,
        if ((seenFields and 4) == 0) Widget() else widget!!
    )
}
