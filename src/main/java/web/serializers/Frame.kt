package web.serializers

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** Where an embedded widget sits on the web page, in page pixels. */
@Serializable(with = FrameSerializer::class)
data class Frame(val height: Int, val left: Int, val top: Int, val width: Int) {
    /** Used by [FrameSerializer]; all four bits of [seen] must be set. */
    constructor(seen: Int, height: Int, left: Int, top: Int, width: Int) : this(height, left, top, width) {
        if ((seen and 15) != 15) throwMissingFieldException(seen, 15, FrameSerializer.descriptor)
    }
}
