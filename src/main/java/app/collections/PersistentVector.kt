/*
 * Holds a persistent list of more than 32 elements as a 32-way trie of arrays plus a tail array
 * for the last leaf. get walks the trie one 5-bit index segment per level, and iteration is handed
 * to TrieIterator.
 */
package app.collections

import app.util.BuiltinSerializers
import checks.Checks

class PersistentVector(
    val count: Int,
    val shift: Int,
    val root: Array<Any?>,
    val tail: Array<Any?>
) : AbstractPersistentList() {
    init {
        // Lists of 32 or fewer elements are rejected, so the trie always holds at least one full
        // leaf before the tail.
        if (size <= 32) {
            throw IllegalArgumentException(("Trie-based persistent vector should have at least 33 elements, got $size").toString())
        }
    }

    override val size: Int
        get() = count

    override fun get(index: Int): Any? {
        Checks.checkElementIndex(index, size)
        val buffer: Array<Any?>
        // Indices past the last full 32-element leaf live in the tail.
        if ((size - 1 and 0x1f.inv()) <= index) {
            // For size 40, (39 and ~31) is 32, so indices 32 to 39 come from tail.
            buffer = tail
        } else {
            var node = root
            var level = shift
            // Each level uses 5 bits of the index, from shift down to 5; with shift 5, one step
            // reaches the leaf.
            while (level > 0) {
                @Suppress("UNCHECKED_CAST")
                node = node[BuiltinSerializers.indexSegment(index, level)] as Array<Any?>
                level -= 5
            }
            buffer = node
        }
        // The low 5 bits pick the slot in the leaf or tail, so index 40 reads slot 8.
        return buffer[index and 0x1f]
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
        Checks.checkPositionIndex(index, size)
        // shift / 5 + 1 is passed as the level count, so shift 5 gives 2.
        return TrieIterator(root, index, tail, size, shift / 5 + 1)
    }

}
