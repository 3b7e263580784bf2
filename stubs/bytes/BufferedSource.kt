// Stand-in for an Okio-style buffered source under the name decompiled app/app/shared/SharedHelpers.kt gives it: bytes read from a stream into segments; head() is the first unread segment, pos/limit its read window.
package bytes

import segment.Segment
import java.io.InputStream

class BufferedSource(private val input: InputStream, private val segmentSize: Int = 8192) {
    private val segments = ArrayDeque<Segment>()

    /** Read position in the head segment. */
    var pos: Int = 0

    /** End of the head segment's data. */
    val limit: Int get() = segments.firstOrNull()?.end ?: 0

    fun head(): Segment? = segments.firstOrNull()

    /** Reads from the stream until at least [minimum] bytes are unread, returns the head (null at end of stream). */
    fun refill(minimum: Int, current: Segment?): Segment? {
        var available = segments.sumOf { it.end - it.start }
        while (available < minimum) {
            val data = ByteArray(segmentSize)
            val read = input.read(data)
            if (read <= 0) break
            segments.addLast(Segment(data, 0, read))
            available += read
        }
        val head = segments.firstOrNull() ?: return null
        if (current == null) pos = head.start
        return head
    }

    /** Drops a consumed segment; the read window moves to the next one. */
    fun release(segment: Segment) {
        segments.remove(segment)
        pos = segments.firstOrNull()?.start ?: 0
    }
}
