package app.collections

import app.util.BuiltinSerializers
import iterators.IteratorBase
import java.util.NoSuchElementException

/**
 * Walks a [PersistentVector] from [index]: indices below the last full 32-element leaf come from
 * the trie of [height] levels under [root], the rest from [tail].
 */
class TrieIterator(
    val root: Array<Any?>,
    index: Int,
    val tail: Array<Any?>,
    size: Int,
    val height: Int
) : IteratorBase(index, size, 1) {
    private val trieSize = (size - 1) and 0x1f.inv()

    private fun elementAt(position: Int): Any? {
        if (position >= trieSize) return tail[position - trieSize]
        var node = root
        var level = (height - 1) * 5
        while (level > 0) {
            @Suppress("UNCHECKED_CAST")
            node = node[BuiltinSerializers.indexSegment(position, level)] as Array<Any?>
            level -= 5
        }
        return node[position and 0x1f]
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return elementAt(index++)
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        return elementAt(--index)
    }
}
