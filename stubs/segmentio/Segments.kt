// Stand-in for Okio-style segment copying under the name decompiled app/app/shared/SharedHelpers.kt gives it.
package segmentio

import segment.Segment
import java.nio.ByteBuffer

object Segments {
    /** Copies [byteCount] unread bytes of [segment] into [buffer] and marks them read. */
    fun copy(segment: Segment, buffer: ByteBuffer, byteCount: Int) {
        buffer.put(segment.data, segment.start, byteCount)
        segment.start += byteCount
    }
}
