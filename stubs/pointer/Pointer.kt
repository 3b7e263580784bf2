// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Compose pointer-input internals (positions are packed Offset longs).
package pointer

import longmaps.LongKeyMap

class PointerSample(
    private val id: Long,
    private val uptime: Long,
    private val positionOnScreen: Long,
    private val position: Long,
    private val down: Boolean,
    private val pressure: Float = 1f,
    private val type: Int = 1,
    private val historical: Any? = null,
    private val scrollDelta: Long = 0L,
    private val originalEventPosition: Long = 0L
) {
    fun id() = id
    fun uptime() = uptime
    fun positionOnScreen() = positionOnScreen
    fun position() = position
    fun isDown() = down
    fun pressure() = pressure
    fun type() = type
    fun historical() = historical
    fun scrollDelta() = scrollDelta
    fun originalEventPosition() = originalEventPosition
}

class PointerHistoryEntry(private val uptime: Long, private val positionOnScreen: Long, private val down: Boolean) {
    fun uptime() = uptime
    fun positionOnScreen() = positionOnScreen
    fun isDown() = down
}

class PointerChangeRecord(
    @JvmField val id: Long, @JvmField val uptime: Long, @JvmField val position: Long, @JvmField val down: Boolean,
    @JvmField val pressure: Float, @JvmField val previousUptime: Long, @JvmField val previousPosition: Long,
    @JvmField val previousDown: Boolean, @JvmField val type: Int, @JvmField val historical: Any?,
    @JvmField val scrollDelta: Long, @JvmField val originalEventPosition: Long
)

class PointerEventBatch(@JvmField val changes: LongKeyMap, @JvmField val event: Any?)
