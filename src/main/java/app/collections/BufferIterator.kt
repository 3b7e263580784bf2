/*
 * Moves a cursor forward and backward over a flat array, while IteratorBase keeps the position and
 * the hasNext/hasPrevious limits.
 */
package app.collections

import iterators.IteratorBase
import java.util.NoSuchElementException

class BufferIterator(val buffer: Array<Any?>, index: Int, size: Int) :
    IteratorBase(index, size, 1) {
    override fun next(): Any? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val arr = buffer
        val i = index
        index = i + 1
        return arr[i]
    }

    override fun previous(): Any? {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        // The cursor is decremented before reading, so after next() reads slot 2 and leaves the
        // cursor at 3, previous() reads slot 2 again.
        val i = index - 1
        index = i
        return buffer[i]
    }
}
