// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Compose LongSparseArray-like map.
package longmaps

class LongKeyMap(initialCapacity: Int?) {
    private val map = HashMap<Long, Any?>(initialCapacity ?: 16)

    fun get(key: Long): Any? = map[key]
    fun put(key: Long, value: Any?) { map[key] = value }
    fun remove(key: Long) { map.remove(key) }
    fun size(): Int = map.size
}
