// Stand-in for kotlinx.collections.immutable's internal list-iterator base (not public in the served jar): cursor over [0, size).
package iterators

abstract class IteratorBase(var index: Int, val size: Int, val kind: Int) : ListIterator<Any?> {
    override fun hasNext(): Boolean = index < size
    override fun hasPrevious(): Boolean = index > 0
    override fun nextIndex(): Int = index
    override fun previousIndex(): Int = index - 1
}
